/*
 * Migrates a respond-to-adapter-request activity into its version 6 model.
 * createActivityAndMigrateSpecificAttributes is called by the base class's final migrateActivity.
 * It logs the activity name, builds an empty Resp2Req through AdapterModelFactory, and records
 * which activity it replies for. Because the model is a Resp2Req, the base class's isConfigured
 * check always lets service migration run for it.
 */
package com.tibco.adapter.bw.migration.adapter2adapter;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AdapterModelFactory;
import com.tibco.adapter.bw.migration.adapter2adapter.util.MigrationHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.Resp2Req;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpRes2AdpReqActyService;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class RespondtoAdapterRequestActivityMigrator extends AeActivityCommonMigrator 
implements AdpRes2AdpReqActyService {

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
	throws UnSupportedMigrationException {
		 // Returns null for every input; the inherited context-taking migrateActivity produces the
		 // model.
		 return null;
	}

	public String get6xPluginActivityType(IMigrationContext iMigrationContext, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
	throws UnSupportedMigrationException {
		// Fixed type id, independent of the arguments.
		return "bw.adapter.Respond2Request";
	}

	@Override
	public AdapterActivity createActivityAndMigrateSpecificAttributes(
			IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
	throws UnSupportedMigrationException {
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages.getString("ActivityMigrator.Resp2ReqActivity.migration.task.name.message"), activityName);
		logger.info(logMsg);
		Resp2Req resp2Req = AdapterModelFactory.createResp2ReqModel(logger);
		migrateRespondtoAdapterRequestProps(logger, resp2Req, configProps);
		return resp2Req;
	}

	private void migrateRespondtoAdapterRequestProps(ILogger logger,
			Resp2Req obj, ConfigProps configProps) {
		String logMsg = Messages.getString("ActivityMigrator.Resp2ReqActivity.migration.subtask.migrateProps.message");
		logger.info(logMsg);
		try {
			// Key 11, which the base class also reads as the service name, is read here as the
			// name of the activity being replied for. It goes through the same formatActivityName
			// the base class uses for the activity's own name.
			String replyFor = configProps.getPropertyValueAsString((byte) 11);
			replyFor = MigrationHelper.formatActivityName(replyFor);
			obj.setReplyFor(replyFor);
		}
		catch (Exception e) {
			// If reading or formatting throws, the message is logged and the model is returned
			// without a reply-for value.
			logger.error(e.getMessage());
		}
	}
}
