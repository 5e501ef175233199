/*
 * Plain holder that groups a transport type, its transport object and a connection property
 * string, with no validation or defaults; each getter returns whatever was last set, or null.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.util;

import com.tibco.bw.palette.adapter.model.adapter.transport.Transport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;

public class TransportConfig {
	private TransportType transportType;
	private Transport transport;
	private String 		connProperty;

	public TransportType getTransportType() {
		return transportType;
	}

	public void setTransportType(TransportType transportType) {
		this.transportType = transportType;
	}

	public Transport getTransport() {
		return transport;
	}

	public void setTransport(Transport transport) {
		this.transport = transport;
	}

	public String getConnProperty() {
		return connProperty;
	}

	public void setConnProperty(String connProperty) {
		this.connProperty = connProperty;
	}


}
