/*
 * Resolves the adapter-specific service for a 5.x adapter activity and delegates migration of its
 * resource references to it. The result is the service's map from byte property ids to EMF
 * attributes, or null when no service matches.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.migration;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpBaseActyService;
import com.tibco.pe.model.ActivityReport;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class AeActyResRefMigrator implements IBw5xActivityTypeResourceReferenceMigrator {
			
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		// This interface method receives no migration context, so the reference is built with null
		// as its context.
		final AdpActySvcRef adpSvcRef = new AdpActySvcRef(null);
		AdpBaseActyService adpActySvc = adpSvcRef.getService(configProps, activityReport);
		if (adpActySvc != null) {
			return adpActySvc.migrateActivity(configProps, activityReport);
		}
		return null;
	}
}
