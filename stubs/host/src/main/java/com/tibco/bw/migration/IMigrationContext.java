/* Stand-in for the host product's migration API: what the migration tool hands to every migrator. */
package com.tibco.bw.migration;

import org.eclipse.emf.ecore.resource.ResourceSet;

import com.tibco.pe.model.ProcessReport;

public interface IMigrationContext {

	ILogger getLogger();

	/** The 6.x target project directory; its last segment is the project name. */
	String getTargetProjectDir();

	/** The 5.x source project directory. */
	String getSourceProjectDir();

	String getSourceDir();

	ResourceSet getResourceSet();

	MigrationArguments getArguments();

	/** The report of the 5.x process being migrated (null for shared resources). */
	ProcessReport get5xProcessReport();
}
