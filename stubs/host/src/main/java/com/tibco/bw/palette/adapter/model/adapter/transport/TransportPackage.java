/* Stand-in for the host product's 6.x adapter palette transport model: its package. */
package com.tibco.bw.palette.adapter.model.adapter.transport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.tibco.bw.palette.adapter.model.adapter.transport.impl.TransportPackageImpl;

public interface TransportPackage extends EPackage {
	TransportPackage eINSTANCE = TransportPackageImpl.init();

	EClass getDefaultTransport();

	EClass getJMSTransport();

	EClass getTibrvTransport();
}
