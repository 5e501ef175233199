/* Stand-in for the host product's named-resource (shared-resource file) model: the root of a shared-resource file. */
package com.tibco.amf.model.sharedresource.jndi;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface NamedResource extends EObject {
	EObject getConfiguration();

	void setConfiguration(EObject value);

	void setType(QName value);

	String getName();

	void setName(String value);

	EList<NamedResourceReference> getReferences();
}
