/*
 * Builds the JMS queue transport for an adapter activity. The constructor stores the report,
 * activity, context and properties, and takes the logger from the context. createTransport creates
 * a JMS model, marks it as a queue and sets the queue subject on both transport and activity. It
 * then lets AdapterTransportCommon copy the shared JMS settings.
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

public class JMSQueue extends AdapterTransportCommon {

	private IMigrationContext context;
	private AdapterActivity adapterActivity;
	private ConfigProps configProps;
	private ILogger logger;
	private ActivityReport activityReport;
	
	public JMSQueue(ActivityReport activityReport, AdapterActivity adapterActivity, IMigrationContext context,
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
		jmsTransport.setTransportType(TransportType.JMS_QUEUE);
		// The queue subject comes from index 25, where JMSTopic reads index 26. Variables are
		// resolved separately for the transport and for the activity.
		jmsTransport.setSubject(MigrationHelper.replaceVariables(context, configProps.getPropertyValueAsString((byte) 25)));
		adapterActivity.setSubject(MigrationHelper.replaceVariables(context, configProps.getPropertyValueAsString((byte) 25)));
		// Runs after the subject is set. The shared step writes the delivery, client, durable and
		// application-property settings, but not the subject.
		super.setJMSTransportCommonProps(activityReport, context, logger, configProps, jmsTransport, adapterActivity);
		return jmsTransport;
	}

}
