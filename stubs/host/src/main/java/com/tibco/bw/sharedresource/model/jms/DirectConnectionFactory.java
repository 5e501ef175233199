/* Stand-in for the host product's JMS shared-resource model: a direct JMS connection to a provider URL. */
package com.tibco.bw.sharedresource.model.jms;

import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;

public interface DirectConnectionFactory extends EObject {
	InlineCredentials getUserCredentials();

	void setUserCredentials(InlineCredentials value);

	boolean isAutoGenerateClientID();

	void setAutoGenerateClientID(boolean value);

	String getClientID();

	void setClientID(String value);

	void setFactoryType(ConnectionDomain value);

	String getProviderURL();

	void setProviderURL(String value);
}
