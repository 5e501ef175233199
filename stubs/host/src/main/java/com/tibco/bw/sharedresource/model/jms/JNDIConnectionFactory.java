/* Stand-in for the host product's JMS shared-resource model: a JMS connection looked up through JNDI. */
package com.tibco.bw.sharedresource.model.jms;

import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;

public interface JNDIConnectionFactory extends EObject {
	ConnectionDomain getFactoryType();

	void setFactoryType(ConnectionDomain value);

	String getJndiName();

	void setJndiName(String value);

	String getTopicFactoryJNDIName();

	void setTopicFactoryJNDIName(String value);

	void setUserCredentials(InlineCredentials value);

	boolean isAutoGenerateClientID();

	void setAutoGenerateClientID(boolean value);

	String getClientID();

	void setClientID(String value);
}
