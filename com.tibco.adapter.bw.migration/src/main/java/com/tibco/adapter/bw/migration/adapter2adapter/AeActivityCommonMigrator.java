/*
 * Supplies the shared migration pipeline for the adapter activity migrators. Its final
 * migrateActivity asks the subclass for a model with its activity-specific fields already filled.
 * It then applies the common steps in a fixed order: adapter service, custom-schema flag,
 * transport properties, schema element and schema location. One AEMigrationContext is created per
 * call and handed to both the service step and the schema step. The remaining public methods are
 * defaults returning null or false that subclasses may override.
 */
package com.tibco.adapter.bw.migration.adapter2adapter;

import com.tibco.adapter.bw.migration.adapter2adapter.util.AEMigrationContext;
import com.tibco.adapter.bw.migration.adapter2adapter.util.MigrationHelper;
import com.tibco.adapter.bw.migration.adapter2adapter.util.SchemaMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.Resp2Req;
import com.tibco.bw.palette.adapter.model.adapter.SendException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EObject;

public abstract class AeActivityCommonMigrator {

	private String bw6ActyTypeId = null;
	
	public final EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		try {
			String processName = MigrationHelper.getProcessName(context);
			// The activity name is read from key 0 and passed through formatActivityName; it is
			// used only for transport migration below.
			String activityName = getActivityName(configProps);

			AdapterActivity obj = createActivityAndMigrateSpecificAttributes(context, configProps, activityReport);
			AEMigrationContext migrationContext = new AEMigrationContext();
			// Key 11 names the adapter service; through isConfigured it decides whether service
			// migration runs.
			String service = configProps.getPropertyValueAsString((byte) 11);
			if (isConfigured(obj, service)) {
				MigrationHelper.migrateAdapterService(context, migrationContext, obj, service);	
			}
			// A missing BW5 property comes back as null and is treated as false, so
			// setCustomSchema always receives a non-null value.
			Boolean customSchema = MigrationHelper.getBW5PropertyValue(activityReport, "ae.aepalette.sharedProperties.useCustomOutput", Boolean.class);
            if (customSchema == null) {
                customSchema = false;
            }
            obj.setCustomSchema(customSchema);
			
			MigrationHelper.migrateTransportProperties(activityReport,context, obj,configProps,processName,activityName);
			
			// Schema element and location are applied last, to the same object the subclass
			// returned, after service and transport migration have run on it.
			SchemaMigrator.updateModelSchemaElement(context, migrationContext, activityReport, obj);
			MigrationHelper.setSchemaLocation(context, activityReport, obj);
			return obj;
		}
		catch (RuntimeException ex ) {
			// Runtime failures are printed and rethrown unchanged; UnSupportedMigrationException
			// is checked and passes through without printing.
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Resp2Req and SendException count as configured even when the service is null or empty. Any
	 * other model needs a non-empty service string, and a null model is never configured. For
	 * example, a Publish with service "" skips service migration.
	 */
	private boolean isConfigured(AdapterActivity obj, String service) {
		if (obj != null) {
			if (obj instanceof Resp2Req || obj instanceof SendException) {
				return true;
			}
			if (service != null && !"".equals(service)) {
				return true;
			}
		}
		return false;
	}

	private String getActivityName(ConfigProps configProps) {
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		activityName = MigrationHelper.formatActivityName(activityName);
		return activityName;
	}

	public abstract AdapterActivity createActivityAndMigrateSpecificAttributes(
			IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException;
	

	/**
	 * These hooks return null or false here, so a subclass that does not override them supplies no
	 * additional activity or process.
	 */
	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {	
		return null;
	}
	
	public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		return null;
	}
	
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		return null;
	}
	
	public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		return null;
	}
	
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		return false;
	}

	public Process getAdditionalProcess(IMigrationContext context,
			Process parentProcess, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}
	
}
