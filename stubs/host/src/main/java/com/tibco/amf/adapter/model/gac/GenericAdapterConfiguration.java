/* Stand-in for the host product's adapter-configuration (gac) model: the root of a configuration file. */
package com.tibco.amf.adapter.model.gac;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface GenericAdapterConfiguration extends EObject {
	EList<AdapterService> getServices();
}
