/*
 * Stand-in for the host product's named-resource (shared-resource file) model: the document
 * holding a named resource.
 */
package com.tibco.amf.model.sharedresource.jndi;

import org.eclipse.emf.ecore.EObject;

public interface NamedResourceDocument extends EObject {
	void setNamedResource(NamedResource value);
}
