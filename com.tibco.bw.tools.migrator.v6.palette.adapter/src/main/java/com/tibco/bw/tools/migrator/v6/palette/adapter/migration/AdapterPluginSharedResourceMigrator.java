/*
 * Adapts one AdpSharedResourceService to the migrator's shared-resource and resource-reference
 * interfaces by forwarding both calls to it unchanged. Activator creates one instance per service
 * and registers it under that service's BW5 file extension.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.migration;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class AdapterPluginSharedResourceMigrator implements IBw5xSharedResourceTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {
	/**
	 * Given at construction and never replaced; a null service would fail on the first forwarded
	 * call.
	 */
	private AdpSharedResourceService sharedResourceService;

	public AdapterPluginSharedResourceMigrator(AdpSharedResourceService sharedResourceService) {
		this.sharedResourceService = sharedResourceService;
	}
	
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport actyReport) throws UnSupportedMigrationException {
		// The result and any UnSupportedMigrationException come straight from the service.
		return sharedResourceService.migrateActivity(configProps, actyReport);
	}

	public void migrateAndWriteResource(IMigrationContext context, String uri, String displayName,
            String systemName,String qName, ConfigProps configProps, XiNode sharedResource) throws UnSupportedMigrationException {
        // Writing the resource is left entirely to the service; nothing more is done here after it
        // returns.
        sharedResourceService.migrateAndWriteResource(context, uri, displayName, systemName, qName, configProps,
				sharedResource);

	}

}
