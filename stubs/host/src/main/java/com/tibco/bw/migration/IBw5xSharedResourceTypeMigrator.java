/* Stand-in for the host product's migration API: migrates one 5.x shared-resource file. */
package com.tibco.bw.migration;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.xml.datamodel.XiNode;

public interface IBw5xSharedResourceTypeMigrator {

	/**
	 * The tool passes: the file's path relative to the source project, its file name, the source
	 * project directory, the resource name (file name without extension), its values, its root node.
	 */
	void migrateAndWriteResource(IMigrationContext context, String relativePath, String fileName, String sourceDir,
			String qName, ConfigProps configProps, XiNode root) throws UnSupportedMigrationException;
}
