/*
 * Stand-in for the host product's migration API: turns a 5.x adapter palette activity into a 6.x
 * plug-in activity. The five String-argument forms take (..., curr5xResType, curr6xActivityID).
 */
package com.tibco.bw.migration;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EObject;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public interface IBw5xAdapterToPluginMigrator {

	EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport report)
			throws UnSupportedMigrationException;

	String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport report,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException;

	String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps, ActivityReport report,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException;

	String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport report,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException;

	EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps, ActivityReport report,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException;

	String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps, ActivityReport report,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException;

	boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps,
			ActivityReport report, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException;

	Process getAdditionalProcess(IMigrationContext context, Process process, ConfigProps configProps,
			ActivityReport report, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException;
}
