/*
 * Builds the transport model used for the default case: an empty DefaultTransport from
 * AdapterModelFactory, typed as the adapter-service default, with no properties read.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.palette.adapter.model.adapter.transport.DefaultTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.Transport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;

public class DefaultAdapterTransport implements AdapterTransport {

	
	/**
	 * Only handed on to AdapterModelFactory.
	 */
	private ILogger logger;

	public DefaultAdapterTransport(ILogger logger) {
		this.logger = logger;
	}

	@Override
	public Transport createTransport() {
		DefaultTransport defaultTransport = AdapterModelFactory.createDefaultTransportModel(logger);
		defaultTransport.setTransportType(TransportType.ADAPTER_SERVICE_DEFAULT);
		return defaultTransport;
	}

}
