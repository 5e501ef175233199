/* Stand-in for the host product's 6.x adapter palette transport model: the transport of an adapter activity. */
package com.tibco.bw.palette.adapter.model.adapter.transport;

import org.eclipse.emf.ecore.EObject;

public interface Transport extends EObject {
	void setTransportType(TransportType value);
}
