/* Stand-in for the host product's JMS shared-resource model: a JNDI naming configuration. */
package com.tibco.bw.sharedresource.model.jms;

import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;

public interface JNDIConnectionConfiguration extends EObject {
	String getInitialContextFactory();

	void setInitialContextFactory(String value);

	String getProviderUrl();

	void setProviderUrl(String value);

	void setUserCredentials(InlineCredentials value);
}
