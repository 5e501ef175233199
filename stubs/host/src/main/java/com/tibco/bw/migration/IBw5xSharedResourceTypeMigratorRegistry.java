/*
 * Stand-in for the host product's migration API: the registry of shared-resource migrators per
 * 5.x file extension (no leading dot). The migration tool reads it back for each file it finds.
 */
package com.tibco.bw.migration;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public interface IBw5xSharedResourceTypeMigratorRegistry {

	IBw5xSharedResourceTypeMigratorRegistry eINSTANCE = new Registry();

	void addSharedResourceTypeMigrator(String bw5FileExtension, IBw5xSharedResourceTypeMigrator migrator);

	/** Read-only view of what was added, by file extension. */
	Map<String, IBw5xSharedResourceTypeMigrator> getSharedResourceTypeMigrators();

	final class Registry implements IBw5xSharedResourceTypeMigratorRegistry {
		private final Map<String, IBw5xSharedResourceTypeMigrator> migrators = Collections.synchronizedMap(new LinkedHashMap<>());

		public void addSharedResourceTypeMigrator(String bw5FileExtension, IBw5xSharedResourceTypeMigrator migrator) {
			migrators.put(bw5FileExtension, migrator);
		}

		public Map<String, IBw5xSharedResourceTypeMigrator> getSharedResourceTypeMigrators() {
			return Collections.unmodifiableMap(migrators);
		}
	}
}
