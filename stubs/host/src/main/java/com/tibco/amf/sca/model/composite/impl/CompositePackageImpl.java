/* Stand-in for the host product's SCA composite model: its classes, built by code. */
package com.tibco.amf.sca.model.composite.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage.Literals;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.CompositePackage;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class CompositePackageImpl extends StubPackage implements CompositePackage {
	private final EClass component;

	public static CompositePackage init() {
		return new CompositePackageImpl();
	}

	private CompositePackageImpl() {
		super("composite", "http://stubs.host/sca/composite");
		component = eClass("Component", ComponentImpl::new);
		attrs(component, Literals.ESTRING, "name", "version");
		ref(component, "implementation", Literals.EOBJECT, true, false);
	}

	public EClass getComponent() {
		return component;
	}

	static class ComponentImpl extends StubObject implements Component {
		public void setName(String v) {
			set("name", v);
		}

		public void setVersion(String v) {
			set("version", v);
		}

		public void setImplementation(EObject v) {
			set("implementation", v);
		}
	}
}
