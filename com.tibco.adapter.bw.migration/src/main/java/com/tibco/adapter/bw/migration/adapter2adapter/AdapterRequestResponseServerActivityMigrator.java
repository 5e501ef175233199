/*
 * Migrates a request-response server adapter activity into its version 6 model. The base class's
 * final migrateActivity calls createActivityAndMigrateSpecificAttributes. That method logs the
 * activity name, has AdapterModelFactory build an empty ReqRespServer, and copies operation,
 * sequencing key and custom id from the config properties. The base class then applies service,
 * schema and transport migration to the returned object.
 */
package com.tibco.adapter.bw.migration.adapter2adapter;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.ReqRespServer;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpReqResSrvActyService;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class AdapterRequestResponseServerActivityMigrator extends AeActivityCommonMigrator 
implements AdpReqResSrvActyService {

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
	throws UnSupportedMigrationException {
		 // This map-returning overload yields null for every input; the model comes instead from
		 // the context-taking migrateActivity inherited from the base class.
		 return null;
	}

	public String get6xPluginActivityType(IMigrationContext iMigrationContext, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
	throws UnSupportedMigrationException {
		// The type id is a fixed literal; none of the arguments affect it.
		return "bw.adapter.RequestResponseServer";
	}

	@Override
	public AdapterActivity createActivityAndMigrateSpecificAttributes(
			IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
	throws UnSupportedMigrationException {
		// to create model
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages.getString("ActivityMigrator.ReqRespServerActivity.migration.task.name.message"), activityName);
		logger.info(logMsg);
		ReqRespServer reqRespServer = AdapterModelFactory.createReqRespServerModel(logger);

		migrateReqRespServerProps(context, logger, reqRespServer, configProps);
		return reqRespServer;
	}

	private void migrateReqRespServerProps(IMigrationContext context, ILogger logger, ReqRespServer obj, ConfigProps configProps) {
		String logMsg = Messages.getString("ActivityMigrator.ReqRespServerActivity.migration.subtask.migrateProps.message");
		logger.info(logMsg);

		try {
			// Keys 58, 59 and 60 are read in that order. If one read or setter throws, the later
			// fields stay unset and the exception is only logged, so the partly filled model is
			// still returned.
			obj.setOperation(configProps.getPropertyValueAsString((byte) 58));
			obj.setSequencingKey(configProps.getPropertyValueAsString((byte) 59));
			obj.setCustomId(configProps.getPropertyValueAsString((byte) 60));
		}
		catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

}
