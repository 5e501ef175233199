/*
 * Builds the Rendezvous certified message queue transport. createTransport creates a Rendezvous
 * model from AdapterModelFactory and types it as a certified message queue. It relies on the
 * shared Rendezvous step for the subject, service, network, daemon, message format and the
 * activity's CM, relay, ledger and timeout fields.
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

public class TibrvCertifiedMessageQueue extends AdapterTransportCommon{

	private IMigrationContext context;
	private AdapterActivity adapterActivity;
	private ConfigProps configProps;
	private ILogger logger;
	
	public TibrvCertifiedMessageQueue(IMigrationContext context, AdapterActivity adapterActivity,
			ConfigProps configProps, ILogger logger) {
		this.context = context;
		this.adapterActivity = adapterActivity;
		this.configProps = configProps;
		this.logger = logger;
	}

	@Override
	public Transport createTransport() {
		TibrvTransport tibrvTransport = AdapterModelFactory.createTibrvTransportModel(logger);
		tibrvTransport.setTransportType(TransportType.TIBRV_CERTIFIED_MESSAGE_QUEUE);
		// Unlike TibrvCertified, this type sets no pre-registered listeners and no transport time
		// limit.
		super.setTibrvTransportCommonProps(context, adapterActivity, logger, configProps, tibrvTransport);
		return tibrvTransport;
	}

}
