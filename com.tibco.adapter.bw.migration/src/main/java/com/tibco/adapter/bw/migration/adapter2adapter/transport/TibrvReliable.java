/*
 * Builds the reliable-mode TibrvTransport model for a migrated adapter activity. The constructor
 * stores the migration context, activity, configuration properties and logger, and createTransport
 * passes them to the shared setup inherited from AdapterTransportCommon.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.transport.TibrvTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.Transport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;
import com.tibco.bw.plugin.config.ConfigProps;

public class TibrvReliable extends AdapterTransportCommon {
	
	private IMigrationContext context;
	
	private AdapterActivity adapterActivity;

	private ConfigProps configProps;
	
	private ILogger logger;
	
	public TibrvReliable(IMigrationContext context,AdapterActivity adapterActivity,
            			ConfigProps configProps,ILogger logger) {
		this.context = context;
		this.adapterActivity = adapterActivity;
		this.configProps = configProps;
		this.logger = logger;
	}

	public Transport createTransport() {
		// A new model is created on each call, so callers never share a transport instance.
		TibrvTransport transport = AdapterModelFactory.createTibrvTransportModel(logger);
		transport.setTransportType(TransportType.TIBRV_RELIABLE);
		// The type is set first, then the inherited helper fills the remaining common properties
		// on this same object, which is returned.
		super.setTibrvTransportCommonProps(context, adapterActivity, logger, configProps, transport);
		return transport;
	}
	
}
