/*
 * Migrates a publish adapter activity into its version 6 model.
 * createActivityAndMigrateSpecificAttributes is called by the base class's final migrateActivity.
 * It logs the activity name, builds an empty Publish through AdapterModelFactory, and fills its
 * request-reply and schema fields from the config properties. The base class then applies service,
 * schema and transport migration.
 */
package com.tibco.adapter.bw.migration.adapter2adapter;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.Publish;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class PublishtoAdapterActivityMigrator extends AeActivityCommonMigrator 
implements AdpPub2AdpActyService {

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
	throws UnSupportedMigrationException {
		 // Returns null for every input; the inherited context-taking migrateActivity produces the
		 // model.
		 return null;
	}

	public String get6xPluginActivityType(IMigrationContext iMigrationContext, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID) 
	throws UnSupportedMigrationException {
		// Fixed type id, independent of the arguments.
		return "bw.adapter.publisher";
	}

	@Override
	public AdapterActivity createActivityAndMigrateSpecificAttributes(
			IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
	throws UnSupportedMigrationException {
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages.getString("ActivityMigrator.PublishActivity.migration.task.name.message"), activityName);
		logger.info(logMsg);
		Publish publish = AdapterModelFactory.createPublishModel(logger);
		migratePublishProps(context, logger, publish, configProps);
		return publish;
	}

	@SuppressWarnings("deprecation")
	private void migratePublishProps(IMigrationContext context,
			ILogger logger, Publish obj, ConfigProps configProps) {
		String logMsg = Messages.getString("ActivityMigrator.PublishActivity.migration.subtask.migrateProps.message");
		logger.info(logMsg);
		try {
			// Both flags, keys 46 and 47, are stored as read before either is used to choose which
			// schema keys to load.
			boolean isRequestReply = configProps.getPropertyValueAsBoolean((byte) 46);
			obj.setRequestReply(isRequestReply);
			boolean isUseCustomAESchema = configProps.getPropertyValueAsBoolean((byte) 47);
			obj.setUseCustomAESchema(isUseCustomAESchema);
			// Request-reply takes precedence. With both flags true, keys 48 and 49 set the request
			// and reply schemas and key 50 is never read. Key 50 is read only when request-reply
			// is false and the custom flag is true.
			if (isRequestReply) {
				obj.setRequestAESchema(configProps.getPropertyValueAsString((byte) 48));
				obj.setReplyAESchema(configProps.getPropertyValueAsString((byte) 49));
			}
			else if (isUseCustomAESchema) {
				obj.setCustomAESchema(configProps.getPropertyValueAsString((byte) 50));
			}
		}
		catch (Exception e) {
			// A failure stops the remaining steps and is only logged, so the Publish is still
			// returned, possibly with only some fields set.
			logger.error(e.getMessage());
		}
	}

}
