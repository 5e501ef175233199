/* Stand-in for the host product's design API: the EMF package of ProcessProperty, declared by code (its type saved as "{namespace}name"). */
package com.tibco.bw.design.util.impl;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.impl.BPELPackageImpl.VariableImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

import com.tibco.bw.design.util.ProcessProperty;

import stubs.host.emf.StubPackage;

public class DesignUtilPackageImpl extends StubPackage {

	public static final DesignUtilPackageImpl eINSTANCE = new DesignUtilPackageImpl();

	public final EClass processProperty;

	private DesignUtilPackageImpl() {
		super("designutil", "http://stubs.host/design/util");
		processProperty = eClass("ProcessProperty", ProcessPropertyImpl::new, BPELPackage.eINSTANCE.getVariable());
		attr(processProperty, "type", EcorePackage.eINSTANCE.getEString());
		attr(processProperty, "defaultValue", EcorePackage.eINSTANCE.getEString());
	}

	public static class ProcessPropertyImpl extends VariableImpl implements ProcessProperty {
		public void setType(QName type) { set("type", type == null ? null : type.toString()); }
		public String getDefaultValue() { return str("defaultValue"); }
		public void setDefaultValue(String v) { set("defaultValue", v); }
	}
}
