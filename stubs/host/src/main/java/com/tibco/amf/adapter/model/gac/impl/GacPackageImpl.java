/* Stand-in for the host product's adapter-configuration (gac) model and the adapter class it references, built by code. */
package com.tibco.amf.adapter.model.gac.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage.Literals;

import com.tibco.amf.adapter.model.gac.AdapterService;
import com.tibco.amf.adapter.model.gac.GacPackage;
import com.tibco.amf.adapter.model.gac.GenericAdapterConfiguration;
import com.tibco.amf.adapter.model.schema.AeType;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class GacPackageImpl extends StubPackage implements GacPackage {
	private final EClass configuration;
	private final EClass service;
	private final EClass aeType;

	/**
	 * init() builds a new package on every call, unlike an EMF-generated init(), which first
	 * returns the package already registered for its namespace URI once it has been initialised.
	 */
	public static GacPackage init() {
		return new GacPackageImpl();
	}

	private GacPackageImpl() {
		super("gac", "http://stubs.host/adapter/gac");
		configuration = eClass("GenericAdapterConfiguration", GenericAdapterConfigurationImpl::new);
		service = eClass("AdapterService", AdapterServiceImpl::new);
		aeType = eClass("AeType", AeTypeImpl::new);
		ref(configuration, "services", service, true, true);
		attr(service, "name", Literals.ESTRING);
		ref(service, "classReference", aeType, false, false);
	}

	static class GenericAdapterConfigurationImpl extends StubObject implements GenericAdapterConfiguration {
		public EList<AdapterService> getServices() {
			return list("services");
		}
	}

	static class AdapterServiceImpl extends StubObject implements AdapterService {
		public String getName() {
			return str("name");
		}

		public AeType getClassReference() {
			return (AeType) get("classReference");
		}
	}

	static class AeTypeImpl extends StubObject implements AeType {
	}
}
