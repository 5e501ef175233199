/* Stand-in for the design studio's activity configuration model: its EMF package, declared by code, with the factory and the model objects. */
package com.tibco.bw.model.activityconfig;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class ActivityConfigPackage extends StubPackage {
	public static final ActivityConfigPackage eINSTANCE = new ActivityConfigPackage();

	public final EClass configuration, configProperty, emfProperty;

	private ActivityConfigPackage() {
		super("activityconfig", "http://stubs.host/activityconfig");
		configuration = eClass("Configuration", ConfigurationImpl::new);
		configProperty = eClass("ConfigProperty", null);
		emfProperty = eClass("EMFProperty", EMFPropertyImpl::new, configProperty);
		ref(configuration, "properties", configProperty, true, true);
		ref(emfProperty, "value", EcorePackage.eINSTANCE.getEObject(), true, false);
	}

	/** A configuration holding one EMFProperty whose value is the activity's configuration object. */
	public static Configuration createConfiguration(EObject value) {
		Configuration c = (Configuration) eINSTANCE.getEFactoryInstance().create(eINSTANCE.configuration);
		EMFProperty p = (EMFProperty) eINSTANCE.getEFactoryInstance().create(eINSTANCE.emfProperty);
		p.setValue(value);
		c.getProperties().add(p);
		return c;
	}

	public static class ConfigurationImpl extends StubObject implements Configuration {
		public EList<ConfigProperty> getProperties() { return list("properties"); }
	}

	public static class EMFPropertyImpl extends StubObject implements EMFProperty {
		public EObject getValue() { return (EObject) get("value"); }
		public void setValue(EObject value) { set("value", value); }
	}
}
