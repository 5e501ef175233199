/*
 * Chooses and runs the transport builder that matches a transport type. create logs a fixed
 * message and maps the type's numeric value to a builder: 0 DefaultAdapterTransport, 1
 * TibrvReliable, 2 TibrvCertified, 3 JMSQueue, 4 JMSTopic, 5 TibrvCertifiedMessageQueue. It
 * returns the model from that builder's createTransport and does not keep the builder.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport;

import com.tibco.adapter.bw.migration.adapter2adapter.Messages;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.transport.Transport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class AdapterTransportFactory {

	public static Transport create(ActivityReport activityReport, IMigrationContext context,
			AdapterActivity adapterActivity, ConfigProps configProps, TransportType transport) {
		String logMsg = Messages.getString("ActivityMigrator.createModel.CreateTransport.message");
		ILogger logger = context.getLogger();
		logger.info(logMsg);

		AdapterTransport adapterTransport = null;
		switch (transport.getValue()) {
		case 0:
			adapterTransport = new DefaultAdapterTransport(logger);
			break;
		case 1:
			// The builders take their arguments in different orders. The JMS builders also receive
			// the activity report and take the logger from the context themselves.
			adapterTransport = new TibrvReliable(context, adapterActivity, configProps, logger);
			break;
		case 2:
			adapterTransport = new TibrvCertified(context, adapterActivity, configProps, logger);
			break;
		case 3:
			adapterTransport = new JMSQueue(activityReport, adapterActivity, context, configProps);
			break;
		case 4:
			adapterTransport = new JMSTopic(activityReport, adapterActivity, context, configProps);
			break;
		case 5:
			adapterTransport = new TibrvCertifiedMessageQueue(context, adapterActivity, configProps, logger);
			break;
		// Any value outside 0 to 5 falls back to the default transport instead of failing. A null
		// transport type throws before the switch is reached.
		default:
			adapterTransport = new DefaultAdapterTransport(logger);
			break;
		}
		return adapterTransport.createTransport();
	}
}
