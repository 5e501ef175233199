/* Stand-in for the design studio's BPEL extension model: its EMF package, declared by code, with the factory and ActivityExtension's implementation. */
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.impl.BPELPackageImpl.ActivityImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.model.activityconfig.Configuration;

import stubs.host.emf.StubPackage;

public class ExtensionsPackage extends StubPackage {
	public static final ExtensionsPackage eINSTANCE = new ExtensionsPackage();

	public final EClass activityExtension;

	private ExtensionsPackage() {
		// This namespace URI belongs to the stub, not to the design studio's BPEL extension model.
		super("extensions", "http://stubs.host/bpelExtension/extensions");
		activityExtension = eClass("ActivityExtension", ActivityExtensionImpl::new, BPELPackage.eINSTANCE.getActivity());
		for (String a : new String[] { "activityTypeId", "inputBinding", "runtimeInputBinding", "inputVariable", "outputVariable" }) {
			attr(activityExtension, a, EcorePackage.eINSTANCE.getEString());
		}
		ref(activityExtension, "configuration", ActivityConfigPackage.eINSTANCE.configuration, true, false);
		ref(activityExtension, "faultHandler", BPELPackage.eINSTANCE.getFaultHandler(), true, false);
	}

	/**
	 * In this stub, creation is a static method of the package. An EMF-generated model offers it
	 * through a separate factory interface instead.
	 */
	public static ActivityExtension createActivityExtension() {
		return (ActivityExtension) eINSTANCE.getEFactoryInstance().create(eINSTANCE.activityExtension);
	}

	public static class ActivityExtensionImpl extends ActivityImpl implements ActivityExtension {
		public String getActivityTypeId() { return str("activityTypeId"); }
		public void setActivityTypeId(String v) { set("activityTypeId", v); }
		public Configuration getConfiguration() { return (Configuration) get("configuration"); }
		public void setConfiguration(Configuration c) { set("configuration", c); }
		public String getInputBinding() { return str("inputBinding"); }
		public void setInputBinding(String v) { set("inputBinding", v); }
		public void setRuntimeInputBinding(String v) { set("runtimeInputBinding", v); }
		public String getInputVariable() { return str("inputVariable"); }
		public void setInputVariable(String v) { set("inputVariable", v); }
		public String getOutputVariable() { return str("outputVariable"); }
		public void setOutputVariable(String v) { set("outputVariable", v); }
		public FaultHandler getFaultHandler() { return (FaultHandler) get("faultHandler"); }
	}
}
