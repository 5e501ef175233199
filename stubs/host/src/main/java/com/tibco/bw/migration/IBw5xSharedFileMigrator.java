/* Stand-in for the host product's migration API: migrates one shared (non-process) file of the 5.x project. */
package com.tibco.bw.migration;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.objectrepo.vfile.VFile;

public interface IBw5xSharedFileMigrator {

	void migrateAndWriteResource(IMigrationContext context, String srcFileHost, VFile file)
			throws UnSupportedMigrationException;
}
