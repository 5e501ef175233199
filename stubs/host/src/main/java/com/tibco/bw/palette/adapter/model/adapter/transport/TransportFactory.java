/* Stand-in for the host product's 6.x adapter palette transport model: its factory. */
package com.tibco.bw.palette.adapter.model.adapter.transport;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Unlike an EMF-generated factory interface, this one does not extend EFactory, and its eINSTANCE
 * is a bare anonymous object; each create method goes through EcoreUtil.create on the package's
 * EClass.
 */
public interface TransportFactory {
	TransportFactory eINSTANCE = new TransportFactory() {
	};

	default DefaultTransport createDefaultTransport() {
		return (DefaultTransport) EcoreUtil.create(TransportPackage.eINSTANCE.getDefaultTransport());
	}

	default JMSTransport createJMSTransport() {
		return (JMSTransport) EcoreUtil.create(TransportPackage.eINSTANCE.getJMSTransport());
	}

	default TibrvTransport createTibrvTransport() {
		return (TibrvTransport) EcoreUtil.create(TransportPackage.eINSTANCE.getTibrvTransport());
	}
}
