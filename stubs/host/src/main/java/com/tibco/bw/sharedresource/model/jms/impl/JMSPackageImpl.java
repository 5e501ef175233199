/* Stand-in for the host product's JMS shared-resource model: its classes, built by code. */
package com.tibco.bw.sharedresource.model.jms.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EcorePackage.Literals;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.bw.sharedresource.model.jms.ConnectionDomain;
import com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactory;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class JMSPackageImpl extends StubPackage implements JMSPackage {
	private final EClass jndiConnectionFactory, jndiConnectionConfiguration, directConnectionFactory;

	public static JMSPackage init() {
		return new JMSPackageImpl();
	}

	private JMSPackageImpl() {
		// This namespace URI belongs to the stub, not to the host product's JMS model, and it
		// differs from the namespace in the shared-resource type names JMSPackage declares.
		super("jms", "http://stubs.host/sharedresource/jms");
		EEnum domain = eEnum(ConnectionDomain.class);
		EClass credentials = JndiPackage.eINSTANCE.getInlineCredentials();
		jndiConnectionFactory = eClass("JNDIConnectionFactory", JNDIConnectionFactoryImpl::new);
		attr(jndiConnectionFactory, "factoryType", domain);
		attrs(jndiConnectionFactory, Literals.ESTRING, "jndiName", "topicFactoryJNDIName", "clientID");
		attr(jndiConnectionFactory, "autoGenerateClientID", Literals.EBOOLEAN);
		ref(jndiConnectionFactory, "userCredentials", credentials, true, false);
		jndiConnectionConfiguration = eClass("JNDIConnectionConfiguration", JNDIConnectionConfigurationImpl::new);
		attrs(jndiConnectionConfiguration, Literals.ESTRING, "initialContextFactory", "providerUrl");
		ref(jndiConnectionConfiguration, "userCredentials", credentials, true, false);
		directConnectionFactory = eClass("DirectConnectionFactory", DirectConnectionFactoryImpl::new);
		attr(directConnectionFactory, "factoryType", domain);
		attrs(directConnectionFactory, Literals.ESTRING, "clientID", "providerURL");
		attr(directConnectionFactory, "autoGenerateClientID", Literals.EBOOLEAN);
		ref(directConnectionFactory, "userCredentials", credentials, true, false);
	}

	public EClass getJNDIConnectionFactory() {
		return jndiConnectionFactory;
	}

	public EClass getJNDIConnectionConfiguration() {
		return jndiConnectionConfiguration;
	}

	public EClass getDirectConnectionFactory() {
		return directConnectionFactory;
	}

	/** Accessors of all three kinds; each subclass is typed by its own EClass and interface. */
	static class ConnectionImpl extends StubObject {
		public ConnectionDomain getFactoryType() {
			return (ConnectionDomain) get("factoryType");
		}

		public void setFactoryType(ConnectionDomain v) {
			set("factoryType", v);
		}

		public String getJndiName() {
			return str("jndiName");
		}

		public void setJndiName(String v) {
			set("jndiName", v);
		}

		public String getTopicFactoryJNDIName() {
			return str("topicFactoryJNDIName");
		}

		public void setTopicFactoryJNDIName(String v) {
			set("topicFactoryJNDIName", v);
		}

		public InlineCredentials getUserCredentials() {
			return (InlineCredentials) get("userCredentials");
		}

		public void setUserCredentials(InlineCredentials v) {
			set("userCredentials", v);
		}

		public boolean isAutoGenerateClientID() {
			return bool("autoGenerateClientID");
		}

		public void setAutoGenerateClientID(boolean v) {
			set("autoGenerateClientID", v);
		}

		public String getClientID() {
			return str("clientID");
		}

		public void setClientID(String v) {
			set("clientID", v);
		}

		public String getInitialContextFactory() {
			return str("initialContextFactory");
		}

		public void setInitialContextFactory(String v) {
			set("initialContextFactory", v);
		}

		public String getProviderUrl() {
			return str("providerUrl");
		}

		public void setProviderUrl(String v) {
			set("providerUrl", v);
		}

		public String getProviderURL() {
			return str("providerURL");
		}

		public void setProviderURL(String v) {
			set("providerURL", v);
		}
	}

	static class JNDIConnectionFactoryImpl extends ConnectionImpl implements JNDIConnectionFactory {
	}

	static class JNDIConnectionConfigurationImpl extends ConnectionImpl implements JNDIConnectionConfiguration {
	}

	static class DirectConnectionFactoryImpl extends ConnectionImpl implements DirectConnectionFactory {
	}
}
