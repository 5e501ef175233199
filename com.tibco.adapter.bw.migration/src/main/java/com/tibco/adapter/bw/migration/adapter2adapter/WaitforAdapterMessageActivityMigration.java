/*
 * Builds the WaitMessage model for a wait-for-adapter-message activity from its configuration
 * properties. createActivityAndMigrateSpecificAttributes logs the old activity name and asks
 * AdapterModelFactory for an empty WaitMessage. It then hands the model to a private helper that
 * copies the custom schema settings, and returns it. get6xPluginActivityType reports a fixed
 * target type string whatever its arguments.
 */
package com.tibco.adapter.bw.migration.adapter2adapter;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.WaitMessage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpWaitForAdpMsgActyService;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class WaitforAdapterMessageActivityMigration extends AeActivityCommonMigrator implements AdpWaitForAdpMsgActyService {

	public WaitforAdapterMessageActivityMigration() {
		super();
	}

	@Override
	public AdapterActivity createActivityAndMigrateSpecificAttributes(
			IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		// The string at index 0 is used only to fill in the log message.
		String oldActivityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages
				.getString("ActivityMigrator.WaitforAdapterMessageActivity.migration.task.name.message"),oldActivityName);
		logger.info(logMsg);
		WaitMessage waitMessage = AdapterModelFactory.createWaitMessageModel(logger);
		migrateWaitforAdapterMessageProps(context, logger, waitMessage,
				configProps);
		return waitMessage;
	}

	private void migrateWaitforAdapterMessageProps(IMigrationContext context,
			ILogger logger, WaitMessage waitMessage, ConfigProps configProps) {
		String logMsg = Messages
				.getString("ActivityMigrator.WaitforAdapterMessageActivity.migration.subtask.migrateProps.message");
		logger.info(logMsg);
		try {
			// The boolean at index 58 is copied as the use-custom-schema flag. The schema string
			// at index 59 is read only when that flag is true, so a false flag leaves the custom
			// schema unset.
			boolean isCustomAESchema = configProps.getPropertyValueAsBoolean((byte) 58);
			waitMessage.setUseCustomAESchema(isCustomAESchema);
			if(isCustomAESchema){
				waitMessage.setCustomAESchema(configProps.getPropertyValueAsString((byte) 59));
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
				return null;
	}

	public String get6xPluginActivityType(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return "bw.adapter.WaitMessage";
	}

 }
