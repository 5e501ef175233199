/*
 * Builds the certified Rendezvous transport. createTransport creates a Rendezvous model typed as
 * certified and sets the CM name, pre-registered listeners, relay agent, ledger and time limit on
 * the activity and transport. It then calls the shared Rendezvous step. That step sets the message
 * format, subject, service, network and daemon, and sets the activity's CM, relay, ledger and
 * timeout fields again.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.adapter.bw.migration.adapter2adapter.util.MigrationHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.transport.TibrvTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.Transport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;
import com.tibco.bw.plugin.config.ConfigProps;

public class TibrvCertified extends AdapterTransportCommon {

	private IMigrationContext context;
	private AdapterActivity adapterActivity;
	private ConfigProps configProps;
	private ILogger logger;
	
	public TibrvCertified(IMigrationContext context, AdapterActivity adapterActivity, ConfigProps configProps,
			ILogger logger) {
		this.context = context;
		this.adapterActivity = adapterActivity;
		this.configProps = configProps;
		this.logger = logger;
	}

	@Override
	public Transport createTransport() {
		
		TibrvTransport tibrvTransport = AdapterModelFactory.createTibrvTransportModel(logger);
		tibrvTransport.setTransportType(TransportType.TIBRV_CERTIFIED);
		
		adapterActivity
				.setCMName(MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString(
								(byte) 18)));
		
		// Pre-registered listeners come from index 19 and are set only here; the shared step does
		// not touch them.
		tibrvTransport
				.setPreRegListeners(MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString(
								(byte) 19)));
		
		adapterActivity
				.setRelayAgent(MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString(
								(byte) 20)));
		adapterActivity
				.setLedgerFile(MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString(
								(byte) 21)));
		adapterActivity
				.setSyncLedger(configProps.getPropertyValueAsBoolean(
								(byte) 22));
		
		String timeLimit = configProps.getPropertyValueAsString(
				(byte) 23);
		// A missing or empty time limit becomes 0. The value serves as both the activity's message
		// timeout and the transport's time limit, so non-numeric text throws.
		if (timeLimit == null || "".equals(timeLimit)) {
			timeLimit = "0";
		}
		adapterActivity
				.setMsgTimeout(Integer.valueOf(timeLimit));
		// Example: a time limit of 30 gives a message timeout of 30 and a transport time limit of
		// 30L. Only the transport time limit is unique to this class, because the shared step sets
		// the message timeout again.
		tibrvTransport.setTimeLimit(Long.valueOf(timeLimit));
		adapterActivity
				.setRequireOldMessage(configProps.getPropertyValueAsBoolean(
								(byte) 24));
		super.setTibrvTransportCommonProps(context, adapterActivity, logger, configProps, tibrvTransport);
		return tibrvTransport;
	}

	

}
