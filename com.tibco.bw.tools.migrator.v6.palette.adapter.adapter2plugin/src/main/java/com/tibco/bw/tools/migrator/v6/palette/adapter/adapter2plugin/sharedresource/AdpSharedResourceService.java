/*
 * Contract for migrating an adapter shared resource: one call migrates a resource from a source
 * path and writes it to a target path and file name, and the other maps an activity report to
 * attributes keyed by byte.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public interface AdpSharedResourceService {

	void migrateAndWriteResource(IMigrationContext mc, String sourRespath, String targetPath,
			String fileName, String targetFileName, ConfigProps configProps, XiNode root)
			throws UnSupportedMigrationException;

	/**
	 * Same signature as the map-returning migrateActivity in AdpBaseActyService, so one
	 * implementation can serve both.
	 */
	Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException;

}
