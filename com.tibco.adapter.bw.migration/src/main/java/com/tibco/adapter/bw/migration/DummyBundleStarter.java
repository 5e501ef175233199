/*
 * Implements the shared-file migrator interface with an empty migrateAndWriteResource, so any call
 * leaves the context and files untouched and never throws.
 */
package com.tibco.adapter.bw.migration;

import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.objectrepo.vfile.VFile;

public class DummyBundleStarter implements IBw5xSharedFileMigrator{

    @Override
    public void migrateAndWriteResource(IMigrationContext context, String srcFileHost,
            VFile vfilePath) throws UnSupportedMigrationException {        
    }    
}
