/*
 * Migrates an invoke request-response adapter activity into its version 6 model.
 * createActivityAndMigrateSpecificAttributes is reached through the base class's final
 * migrateActivity. It logs the activity name, builds an empty InvokeReqResp with
 * AdapterModelFactory, and sets its operation from the config properties. Service, schema and
 * transport settings are added afterwards by the base class.
 */
package com.tibco.adapter.bw.migration.adapter2adapter;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.InvokeReqResp;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpInvAdpReqResActyService;
import com.tibco.pe.model.ActivityReport;

import java.io.File;
import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class InvokeanAdapterRequestResponseServiceActivityMigrator extends
		AeActivityCommonMigrator implements AdpInvAdpReqResActyService {

	public InvokeanAdapterRequestResponseServiceActivityMigrator() {

	}

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		// Returns null for every input; the model is produced by the inherited context-taking
		// migrateActivity.
		return null;
	}

	public String get6xPluginActivityType(IMigrationContext iMigrationContext,
			ConfigProps configProps, ActivityReport activityReport, String curr5xResType,
			String curr6xActivityID) throws UnSupportedMigrationException {
		// Fixed type id, independent of the arguments.
		return "bw.adapter.InvokeRequestResponse";
	}

	@Override
	public AdapterActivity createActivityAndMigrateSpecificAttributes(
			IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		String activityName = configProps
				.getPropertyValueAsString((byte) 0);
		// The project name is the last element of the target project directory path, so a target
		// of /work/OrderApp yields OrderApp.
		String targetPath = context.getTargetProjectDir();
		File f = new File(targetPath);
		String projectName = f.getName();

		ILogger logger = context.getLogger();
		String logMsg = MessageFormat
				.format(Messages
						.getString("ActivityMigrator.InvokeReqRespActivity.migration.task.name.message"),
						activityName);
		logger.info(logMsg);
		InvokeReqResp invokeReqResp = AdapterModelFactory
				.createInvokeReqRespModel(logger);
		migrateInvokeReqRespProps(context, logger, invokeReqResp, configProps,projectName);
		return invokeReqResp;

	}

	private void migrateInvokeReqRespProps(IMigrationContext context,
			ILogger logger, InvokeReqResp obj, ConfigProps configProps,
			String projectName) {
		String logMsg = Messages
				.getString("ActivityMigrator.InvokeReqRespActivity.migration.subtask.migrateProps.message");
		logger.info(logMsg);
		try {
			// Operation comes from key 46. If reading or setting it throws, the error message is
			// logged and the model is returned without an operation.
			obj.setOperation(configProps
					.getPropertyValueAsString((byte) 46));

		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

}
