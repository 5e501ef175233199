/* Stand-in for the host product's migration API: maps an activity's config values to 6.x attributes. */
package com.tibco.bw.migration;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public interface IBw5xActivityTypeResourceReferenceMigrator {

	Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport report) throws UnSupportedMigrationException;
}
