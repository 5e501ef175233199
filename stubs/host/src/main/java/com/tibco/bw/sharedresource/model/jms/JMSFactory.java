/* Stand-in for the host product's JMS shared-resource model: its factory. */
package com.tibco.bw.sharedresource.model.jms;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Unlike a generated EMF factory interface, this stub does not extend EFactory.
 */
public interface JMSFactory {
	JMSFactory eINSTANCE = new JMSFactory() {
	};

	default JNDIConnectionFactory createJNDIConnectionFactory() {
		return (JNDIConnectionFactory) EcoreUtil.create(JMSPackage.eINSTANCE.getJNDIConnectionFactory());
	}

	default JNDIConnectionConfiguration createJNDIConnectionConfiguration() {
		return (JNDIConnectionConfiguration) EcoreUtil.create(JMSPackage.eINSTANCE.getJNDIConnectionConfiguration());
	}

	default DirectConnectionFactory createDirectConnectionFactory() {
		return (DirectConnectionFactory) EcoreUtil.create(JMSPackage.eINSTANCE.getDirectConnectionFactory());
	}
}
