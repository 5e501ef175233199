/*
 * Shared helpers that fill JMS and Rendezvous transport models, and the adapter activity they
 * belong to, from indexed configuration properties. A subclass creates the transport model and
 * sets its type, and for JMS also its subject. It then calls setJMSTransportCommonProps or
 * setTibrvTransportCommonProps to copy the remaining settings. Both helpers write into the passed
 * transport and activity in place and return nothing. Several string values first pass through
 * MigrationHelper.replaceVariables, which resolves them against the migration context.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport;

import com.tibco.adapter.bw.migration.adapter2adapter.util.MigrationHelper;
import com.tibco.adapter.bw.migration.adapter2adapter.util.TibrvMessageFormatMatcher;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.ReqRespServer;
import com.tibco.bw.palette.adapter.model.adapter.WaitRequest;
import com.tibco.bw.palette.adapter.model.adapter.transport.JMSDeliveryMode;
import com.tibco.bw.palette.adapter.model.adapter.transport.JMSTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TibrvTransport;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;

public abstract class AdapterTransportCommon implements AdapterTransport {

	protected void setJMSTransportCommonProps(ActivityReport activityReport, IMigrationContext context, ILogger logger,
			ConfigProps configProps, JMSTransport jmsTransport, AdapterActivity adapterActivity) {
		// The delivery mode string at index 43 is looked up by enum name, without variable
		// substitution.
		jmsTransport.setDeliveryMode(
				JMSDeliveryMode.getByName(configProps.getPropertyValueAsString((byte) 43)));

		String timeToLive = configProps.getPropertyValueAsString((byte) 44);
		timeToLive = MigrationHelper.replaceVariables(context, timeToLive);
		// A missing, empty or "false" time to live becomes 0. Any other non-numeric text makes
		// Long.valueOf throw NumberFormatException.
		if (timeToLive == null || "".equals(timeToLive) || "false".equals(timeToLive)) {
			timeToLive = "0";
		}
		jmsTransport.setTimeToLive(Long.valueOf(timeToLive));

		jmsTransport.setOverrideTransaction(configProps.getPropertyValueAsBoolean((byte) 45));

		adapterActivity.setAutoGenerateClientID(
				configProps.getPropertyValueAsBoolean((byte) 27));

		adapterActivity.setClientID(configProps.getPropertyValueAsString((byte) 28));

		jmsTransport.setJNDILookup(configProps.getPropertyValueAsBoolean((byte) 29));

		// Durable subscription settings come from the BW5 activity report rather than from
		// configProps. They are applied only when both the durable flag and the durable name are
		// present; otherwise both stay unset.
		Boolean isDurable = MigrationHelper.getBW5PropertyValue(activityReport,
				"ae.aepalette.sharedProperties.jmsTopicIsDurableName", Boolean.class);
		final String durableNamePropKey = "ae.aepalette.sharedProperties.jmsTopicDurableName";
		String durableName = MigrationHelper.getBW5PropertyValue(activityReport, durableNamePropKey, String.class);

		if (isDurable != null && durableName != null) {
			jmsTransport.setDurable(isDurable);
			jmsTransport.setDurableName(durableName);
		}

		String appProp = configProps.getPropertyValueAsString((byte) 35);
		if (appProp != null && !appProp.equals("")) {
			// The application properties schema is expected among the migrated resources as <name>.xsd
			String moduleName = appProp.substring(appProp.lastIndexOf("/") + 1, appProp.lastIndexOf("."));
			moduleName = moduleName.replace(' ', '-');
			moduleName += ".xsd";

			ResourceSet resourceSet = context.getResourceSet();
			List<Resource> resources = resourceSet.getResources();
			Resource propsResource = null;
			// The first resource in the context's resource set whose last URI segment equals that
			// file name is used. With no match, the application properties stay unset.
			for (Resource res : resources) {
				if (res.getURI().lastSegment().equals(moduleName)) {
					propsResource = res;
					break;
				}
			}
			if (propsResource != null) {
				// Assumes the resource's first content is the schema, and the schema's first
				// content is the complex type whose namespace and name form the QName.
				XSDSchema propsSchema = (XSDSchema) propsResource.getAllContents().next();
				XSDComplexTypeDefinition propsElement = (XSDComplexTypeDefinition) propsSchema.getContents().get(0);
				org.eclipse.bpel.model.Process process = ((IMigrationContextExtension) context).get6xProcess();
				// The schema import is added to the target process only when it is missing, so
				// several activities sharing one properties schema add it once.
				if (!MigrationUtils.importExists(process, propsSchema.getTargetNamespace(),
						"http://www.w3.org/2001/XMLSchema")) {
					MigrationUtils.addImport(process, propsResource, propsSchema.getTargetNamespace(),
							"http://www.w3.org/2001/XMLSchema");
				}
				QName qname = new QName(propsElement.getTargetNamespace(), propsElement.getName());
				jmsTransport.setJmsApplicationProperties(qname);
			}
		}
	}

	protected void setTibrvTransportCommonProps(IMigrationContext context, AdapterActivity adapterActivity,
			ILogger logger, ConfigProps configProps, TibrvTransport tibrvTransport) {
		// The message format is taken from index 51, then from index 57, then from a default
		// chosen by activity kind. Request-reply servers and wait-request activities get aeRvMsg,
		// and all others get aeXml. If reading either index throws, aeRvMsg is used.
		String messageFormat = null;
		try {
			messageFormat = configProps.getPropertyValueAsString((byte) 51);
			if (messageFormat == null) {
				messageFormat = configProps.getPropertyValueAsString((byte) 57);
				if (messageFormat == null) {
					if (adapterActivity instanceof ReqRespServer || adapterActivity instanceof WaitRequest) {
						messageFormat = "aeRvMsg";
					} else {
						messageFormat = "aeXml";
					}
				}
			}
		} catch (Exception exception) {
			messageFormat = "aeRvMsg";
		}
		// TibrvMessageFormatMatcher turns the chosen string into the model's format value.
		tibrvTransport.setMessageFormat(TibrvMessageFormatMatcher.getTibrvMessageFormat(messageFormat));

		// The subject at index 13 is resolved twice and written to both the transport and the
		// activity, so the two get the same text.
		tibrvTransport.setSubject(
				MigrationHelper.replaceVariables(context, configProps.getPropertyValueAsString((byte) 13)));
		adapterActivity.setSubject(
				MigrationHelper.replaceVariables(context, configProps.getPropertyValueAsString((byte) 13)));

		String service = MigrationHelper.replaceVariables(context,
				configProps.getPropertyValueAsString((byte) 14));
		// Service and daemon fall back to 7500 and tcp:7500 when the resolved value is null or
		// empty.
		if (service == null || "".equals(service)) {
			service = "7500";
		}

		tibrvTransport.setService(service);
		tibrvTransport.setNetwork(
				MigrationHelper.replaceVariables(context, configProps.getPropertyValueAsString((byte) 15)));

		String daemon = MigrationHelper.replaceVariables(context,
				configProps.getPropertyValueAsString((byte) 16));
		if (daemon == null || "".equals(daemon)) {
			daemon = "tcp:7500";
		}
		tibrvTransport.setDaemon(daemon);

		// These activity fields are set for every Rendezvous transport that calls this helper. For
		// TibrvCertified, this happens after it has already set the same fields from the same
		// indices.
		adapterActivity.setCMName(
				MigrationHelper.replaceVariables(context, configProps.getPropertyValueAsString((byte) 18)));
		adapterActivity.setRelayAgent(MigrationHelper.replaceVariables(context,
				configProps.getPropertyValueAsString((byte) 20)));
		adapterActivity.setLedgerFile(MigrationHelper.replaceVariables(context,
				configProps.getPropertyValueAsString((byte) 21)));
		adapterActivity
				.setSyncLedger(configProps.getPropertyValueAsBoolean((byte) 22));

		adapterActivity.setRequireOldMessage(
				configProps.getPropertyValueAsBoolean((byte) 24));

		// Unlike most strings in this method, the time limit is read without variable
		// substitution.
		String timeLimit = configProps.getPropertyValueAsString((byte) 23); 
		// A null or empty time limit becomes 0. A non-integer string makes Integer.valueOf throw.
		if (timeLimit == null || "".equals(timeLimit)) {
			timeLimit = "0";
		}
		adapterActivity.setMsgTimeout(Integer.valueOf(timeLimit));
	}
}
