/* Stand-in for the host product's adapter component model: its classes, built by code. */
package com.tibco.adapter.bw.component.model.appBuilderImplementation.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage.Literals;

import com.tibco.adapter.bw.component.model.appBuilderImplementation.AppBuilderImplementation;
import com.tibco.adapter.bw.component.model.appBuilderImplementation.AppBuilderImplementationPackage;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class AppBuilderImplementationPackageImpl extends StubPackage implements AppBuilderImplementationPackage {
	private final EClass appBuilderImplementation;

	/**
	 * init() builds a new package on every call, unlike an EMF-generated init(), which first
	 * returns the package already registered for its namespace URI once it has been initialised.
	 */
	public static AppBuilderImplementationPackage init() {
		return new AppBuilderImplementationPackageImpl();
	}

	private AppBuilderImplementationPackageImpl() {
		super("appBuilderImplementation", "http://stubs.host/adapter/component");
		appBuilderImplementation = eClass("AppBuilderImplementation", AppBuilderImplementationImpl::new);
		attr(appBuilderImplementation, "appBuilderThing", Literals.ESTRING);
	}

	public EClass getAppBuilderImplementation() {
		return appBuilderImplementation;
	}

	static class AppBuilderImplementationImpl extends StubObject implements AppBuilderImplementation {
		public void setAppBuilderThing(String v) {
			set("appBuilderThing", v);
		}
	}
}
