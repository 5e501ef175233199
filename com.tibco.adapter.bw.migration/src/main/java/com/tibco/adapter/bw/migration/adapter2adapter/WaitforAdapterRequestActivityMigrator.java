/*
 * Builds the WaitRequest model for a wait-for-adapter-request activity from its configuration
 * properties. createActivityAndMigrateSpecificAttributes logs the activity name taken from index 0
 * and obtains an empty WaitRequest from AdapterModelFactory. A private helper copies the operation
 * into it before the model is returned. get6xPluginActivityType always answers the fixed type
 * string for this activity.
 */
package com.tibco.adapter.bw.migration.adapter2adapter;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.WaitRequest;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpWaitForAdpReqActyService;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class WaitforAdapterRequestActivityMigrator extends AeActivityCommonMigrator implements AdpWaitForAdpReqActyService {

	public WaitforAdapterRequestActivityMigrator() {
		super();
	}

	@Override
	public AdapterActivity createActivityAndMigrateSpecificAttributes(
			IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		String oldActivityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages
				.getString("ActivityMigrator.WaitforAdapterRequestActivity.migration.task.name.message"),oldActivityName);
		logger.info(logMsg);
		WaitRequest waitRequest = AdapterModelFactory.createWaitRequestModel(logger);
		migrateWaitforAdapterRequestProps(context, logger, waitRequest,
				configProps);
		return waitRequest;
	}

	private void migrateWaitforAdapterRequestProps(IMigrationContext context,
			ILogger logger, WaitRequest waitRequest, ConfigProps configProps) {
		String logMsg = Messages
				.getString("ActivityMigrator.WaitforAdapterRequestActivity.migration.subtask.migrateProps.message");
		logger.info(logMsg);
		try {
			// The string at index 58 becomes the operation. The wait-message migrator reads the
			// same index as a boolean flag.
			waitRequest.setOperation(configProps.getPropertyValueAsString((byte) 58));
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
		return "bw.adapter.WaitRequest";
	}

 }
