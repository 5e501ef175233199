/*
 * Stand-in for the host product's named-resource (shared-resource file) model: a reference from
 * a named resource to another by name.
 */
package com.tibco.amf.model.sharedresource.jndi;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface NamedResourceReference extends EObject {
	void setKey(String value);

	void setType(QName value);

	String getValue();

	void setValue(String value);
}
