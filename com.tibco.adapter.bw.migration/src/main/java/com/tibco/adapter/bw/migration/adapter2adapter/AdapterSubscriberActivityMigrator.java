/*
 * Migrates a subscriber adapter activity into its version 6 model.
 * createActivityAndMigrateSpecificAttributes is called from the base class's final
 * migrateActivity. It logs the activity name, builds an empty Subscriber through
 * AdapterModelFactory, and fills the subscriber-only fields from the config properties. The base
 * class then adds service, schema and transport settings.
 */
package com.tibco.adapter.bw.migration.adapter2adapter;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.Subscriber;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSubActyService;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class AdapterSubscriberActivityMigrator extends AeActivityCommonMigrator 
implements AdpSubActyService {

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
	throws UnSupportedMigrationException {
		 // Returns null for every input; the model is produced by the inherited context-taking
		 // migrateActivity.
		 return null;
	}

	public String get6xPluginActivityType(IMigrationContext iMigrationContext, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
	throws UnSupportedMigrationException {
		// Fixed type id, independent of the arguments.
		return "bw.adapter.subscriber";
	}

	@Override
	public AdapterActivity createActivityAndMigrateSpecificAttributes(
			IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
	throws UnSupportedMigrationException {
		// to create model
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages.getString("ActivityMigrator.SubscriberActivity.migration.task.name.message"), activityName);
		logger.info(logMsg);
		Subscriber subscriber = AdapterModelFactory.createSubscriberModel(logger);

		migrateSubscriberProps(context, logger, subscriber, configProps);
		return subscriber;
	}

	@SuppressWarnings("deprecation")
	private void migrateSubscriberProps(IMigrationContext context, ILogger logger, Subscriber obj, ConfigProps configProps) {
		String logMsg = Messages.getString("ActivityMigrator.SubscriberActivity.migration.subtask.migrateProps.message");
		logger.info(logMsg);
		try {
			// Key 58 is a boolean flag stored on the model as read. Key 59 is read only when that
			// flag is true, so with the flag false the custom schema keeps the model's default
			// even if key 59 holds a value.
			boolean isUseCustomAESchema = configProps.getPropertyValueAsBoolean((byte) 58);
			obj.setUseCustomAESchema(isUseCustomAESchema);
			if (isUseCustomAESchema) {
				obj.setCustomAESchema(configProps.getPropertyValueAsString((byte) 59));
			}
			// Sequencing key (key 60) and custom id (key 61) are set whatever the flag is. An
			// exception anywhere in the block skips the remaining setters and is only logged,
			// leaving a partly filled model.
			obj.setSequencingKey(configProps.getPropertyValueAsString((byte) 60));
			obj.setCustomId(configProps.getPropertyValueAsString((byte) 61));
		}
		catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

}
