/* Stand-in for the host product's adapter-configuration (gac) model: one adapter service. */
package com.tibco.amf.adapter.model.gac;

import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.adapter.model.schema.AeType;

public interface AdapterService extends EObject {
	String getName();

	AeType getClassReference();
}
