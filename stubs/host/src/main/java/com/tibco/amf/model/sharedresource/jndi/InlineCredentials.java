/* Stand-in for the host product's named-resource (shared-resource file) model: a user name and password. */
package com.tibco.amf.model.sharedresource.jndi;

import org.eclipse.emf.ecore.EObject;

public interface InlineCredentials extends EObject {
	String getUsername();

	void setUsername(String value);

	String getPassword();

	void setPassword(String value);
}
