/*
 * Migrates a send-exception-to-adapter-request activity into its version 6 model.
 * createActivityAndMigrateSpecificAttributes is called by the base class's final migrateActivity.
 * It logs the activity name, builds an empty SendException through AdapterModelFactory, and
 * records the target activity. Because the model is a SendException, the base class's isConfigured
 * check always lets service migration run for it.
 */
package com.tibco.adapter.bw.migration.adapter2adapter;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.adapter.bw.migration.adapter2adapter.util.MigrationHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.SendException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSendException2AdpReqActyService;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class SendExceptiontoAdapterRequestActivityMigrator extends
		AeActivityCommonMigrator implements AdpSendException2AdpReqActyService {

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		// Returns null for every input; the inherited context-taking migrateActivity produces the
		// model.
		return null;
	}

	public String get6xPluginActivityType(IMigrationContext iMigrationContext,
			ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		// Fixed type id, independent of the arguments.
		return "bw.adapter.SendException";
	}

	@Override
	public AdapterActivity createActivityAndMigrateSpecificAttributes(
			IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		String activityName = configProps
				.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat
				.format(Messages
						.getString("ActivityMigrator.SendExceptionActivity.migration.task.name.message"),
						activityName);
		logger.info(logMsg);
		SendException sendException = AdapterModelFactory
				.createSendExceptionModel(logger);
		migrateSendExceptionProps(logger, sendException, configProps);
		return sendException;
	}

	private void migrateSendExceptionProps(ILogger logger,
			SendException obj, ConfigProps configProps) {
		String logMsg = Messages
				.getString("ActivityMigrator.SendExceptionActivity.migration.subtask.migrateProps.message");
		logger.info(logMsg);
		try {
			// Key 11, which the base class also reads as the service name, is read here as the
			// target activity's name. It is formatted with formatActivityName, as the base class
			// does for activity names.
			String activityName = configProps
					.getPropertyValueAsString((byte) 11);
			activityName = MigrationHelper.formatActivityName(activityName);
			obj.setSendExceptionTo(activityName);
		} catch (Exception e) {
			// On failure the message is logged and the model is returned without a target.
			logger.error(e.getMessage());
		}
	}

}
