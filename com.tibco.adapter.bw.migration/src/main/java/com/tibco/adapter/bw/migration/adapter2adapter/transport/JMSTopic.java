/*
 * Builds the JMS topic transport for an adapter activity. It stores its inputs and takes the
 * logger from the context. createTransport types a new JMS model as a topic, sets the topic
 * subject on both transport and activity, and hands both to the shared JMS step.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.adapter.bw.migration.adapter2adapter.util.MigrationHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.transport.JMSTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.Transport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class JMSTopic extends AdapterTransportCommon{

	private IMigrationContext context;
	private AdapterActivity adapterActivity;
	private ConfigProps configProps;
	private ILogger logger;
	private ActivityReport activityReport;
	
	public JMSTopic(ActivityReport activityReport, AdapterActivity adapterActivity, IMigrationContext context,
			ConfigProps configProps) {
		this.activityReport = activityReport;
		this.adapterActivity = adapterActivity;
		this.context = context;
		this.configProps = configProps;
		logger = context.getLogger();
	}

	@Override
	public Transport createTransport() {
		JMSTransport jmsTransport= AdapterModelFactory.createJMSTransportModel(logger);
		jmsTransport.setTransportType(TransportType.JMS_TOPIC);
		// The topic subject is read from index 26, where the queue builder uses 25. Each target
		// gets its own variable-resolved copy.
		jmsTransport.setSubject(MigrationHelper.replaceVariables(context, configProps.getPropertyValueAsString((byte) 26)));
		adapterActivity.setSubject(MigrationHelper.replaceVariables(context, configProps.getPropertyValueAsString((byte) 26)));
		// In this shared step, durable subscription settings are applied only when the BW5 report
		// supplies both the durable flag and the durable name.
		super.setJMSTransportCommonProps(activityReport, context, logger, configProps, jmsTransport, adapterActivity);
		return jmsTransport;
	}

}
