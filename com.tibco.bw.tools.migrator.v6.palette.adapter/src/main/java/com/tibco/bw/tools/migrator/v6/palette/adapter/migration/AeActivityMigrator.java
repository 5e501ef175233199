/*
 * Resolves the adapter-specific service for a BW 5.x adapter palette activity and forwards each
 * migration step to it. Every method builds an AdpActySvcRef from the migration context and asks
 * it for an AdpBaseActyService using the activity's config and report. When no service is found, a
 * method returns null or false instead of delegating. migrateActivity also caches the resolved
 * service and its BW 6 type id in fields. get6xPluginActivityType and get5xAdapterResourceType
 * read that cache, so they depend on migrateActivity having run earlier on the same instance.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.migration;

import com.tibco.bw.migration.IBw5xAdapterToPluginMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpBaseActyService;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EObject;

public class AeActivityMigrator implements IBw5xAdapterToPluginMigrator {
	
	/**
	 * Set only by migrateActivity, from the lookup. It stays null until then, and
	 * get6xPluginActivityType returns it when its own lookup finds no service.
	 */
	private String bw6ActyTypeId = null;
	/**
	 * Service resolved by the most recent migrateActivity call. get5xAdapterResourceType depends
	 * on it, while the other methods use their own local lookup.
	 */
	private AdpBaseActyService adpActySvc = null;
	
	public final EObject migrateActivity(final IMigrationContext context,
			final ConfigProps configProps, final ActivityReport activityReport)
			throws UnSupportedMigrationException {
				try {

					final AdpActySvcRef adpSvcRef = new AdpActySvcRef(context);
					adpActySvc = adpSvcRef.getService(configProps, activityReport);
					// The BW 6 type id is recorded before the null check, so it is kept even when
					// no service matches and a later get6xPluginActivityType can still fall back
					// to it.
					bw6ActyTypeId = adpSvcRef.getBw6ActyTypeId();
					
					if (adpActySvc == null) {
						// No service is registered for this activity's adapter type, so null is
						// returned rather than a migrated activity object.
						return null;
					}
					
					return adpActySvc.migrateActivity(context, configProps, activityReport);
				} catch (final RuntimeException ex) {
					// Runtime failures are printed and then rethrown unchanged, so the caller
					// still receives them.
					ex.printStackTrace();
					throw ex;
				}
	}
	
	@Override
	public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		
		// This local lookup shadows the field, so this call neither reads nor updates the cached
		// service.
		AdpActySvcRef adpSvcRef = new AdpActySvcRef(context);
		AdpBaseActyService adpActySvc = adpSvcRef.getService(configProps, activityReport);
		if (adpActySvc != null) {
			return adpActySvc.get6xPluginActivityType(context, configProps, activityReport, curr5xResType, curr6xActivityID);
		}
		// Falls back to the id cached by migrateActivity, which is null if migrateActivity has not
		// run on this instance.
		return bw6ActyTypeId;
	}
	
	@Override
	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		// Unlike its siblings, this method performs no lookup and uses the service cached by
		// migrateActivity, so it returns null when called first.
		if (adpActySvc != null) {
			return adpActySvc.get5xAdapterResourceType(context, configProps, activityReport, curr5xResType, curr6xActivityID);
		}
		return null;
	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		// Each remaining method repeats the lookup on every call, so nothing is shared between
		// them, and a missing service yields null.
		AdpActySvcRef adpSvcRef = new AdpActySvcRef(context);
		AdpBaseActyService adpActySvc = adpSvcRef.getService(configProps, activityReport);
		if (adpActySvc != null) {
			return adpActySvc.get6xAdditionalActivityType(context, configProps, activityReport, curr5xResType, curr6xActivityID);
		}
		return null;
	}

	@Override
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType,String curr6xActivityID) throws UnSupportedMigrationException {
		AdpActySvcRef adpSvcRef = new AdpActySvcRef(context);
		AdpBaseActyService adpActySvc = adpSvcRef.getService(configProps, activityReport);
		if (adpActySvc != null) {
			return adpActySvc.getAdditionalActivity(context, configProps, activityReport, curr5xResType, curr6xActivityID);
		}
		return null;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		AdpActySvcRef adpSvcRef = new AdpActySvcRef(context);
		AdpBaseActyService adpActySvc = adpSvcRef.getService(configProps, activityReport);
		if (adpActySvc != null) {
			return adpActySvc.getAdditionalProcessNcName(context, configProps, activityReport, curr5xResType, curr6xActivityID);
		}
		return null;
	}

	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		AdpActySvcRef adpSvcRef = new AdpActySvcRef(context);
		AdpBaseActyService adpActySvc = adpSvcRef.getService(configProps, activityReport);
		if (adpActySvc != null) {
			return adpActySvc.isAdditionalProcessStartedRequired(context, configProps, activityReport, curr5xResType, curr6xActivityID);
		}
		// With no service, no extra process start is requested.
		return false;
	}

	@Override
	public Process getAdditionalProcess(IMigrationContext context, Process process,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		AdpActySvcRef adpSvcRef = new AdpActySvcRef(context);
		AdpBaseActyService adpActySvc = adpSvcRef.getService(configProps, activityReport);
		if (adpActySvc != null) {
			return adpActySvc.getAdditionalProcess(context, process, configProps, activityReport, curr5xResType, curr6xActivityID);
		}
		return null;
	}
}
