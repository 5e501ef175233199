/*
 * Registers a shared-resource migrator for each adapter plug-in that publishes an
 * AdpSharedResourceService in OSGi. When the bundle starts, it looks up all such services. It
 * skips any whose targetBundle property is missing or names a bundle that is not installed. It
 * wraps each remaining service in AdapterPluginSharedResourceMigrator and adds it to the global
 * registry, keyed by the service's bw5FileExtension property. The stored bundle context is shared
 * through getContext until stop clears it.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter;

import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.migration.AdapterPluginSharedResourceMigrator;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator implements BundleActivator {

    /**
     * Set in start and cleared in stop, so it is null outside that window.
     */
    private static BundleContext context;

    static BundleContext getContext() {
    	return context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext bundleContext) throws Exception {
        Activator.context = bundleContext;
        IBw5xSharedResourceTypeMigratorRegistry bwMigratorRegistry = IBw5xSharedResourceTypeMigratorRegistry.eINSTANCE;
		// A null filter matches every registration of the interface. OSGi answers with null rather
		// than an empty array when nothing matches, which is why the result is checked for null.
		// Only services registered when start runs are seen, because the lookup is not repeated.
		ServiceReference[] sharedResourceSvcRefs = context.getAllServiceReferences(
				AdpSharedResourceService.class.getName(), null);
        if(null == sharedResourceSvcRefs) {
        	// There aren't any shared resource services
        	return;
        }
        for (int i=0; i< sharedResourceSvcRefs.length; i++) {
        	ServiceReference svcRef = sharedResourceSvcRefs[i];
        	String targetBundle = (String) svcRef.getProperty("targetBundle");
        	String bw5FileExtension = (String) svcRef.getProperty("bw5FileExtension");
		
			if (null != targetBundle) {
				Bundle bundle = Platform.getBundle(targetBundle);
				if(null == bundle) {
					// Just move on to next item.  The provider of this service is not available
				continue;
				}
			} else {
				// targetBundle property is missing
				continue;
			}
			AdpSharedResourceService sharedResourceSvc = (AdpSharedResourceService) context.getService(svcRef);
			AdapterPluginSharedResourceMigrator pluginSharedResourceMigrator = new AdapterPluginSharedResourceMigrator(sharedResourceSvc);
			// The extension string is passed exactly as read from the service properties.
			bwMigratorRegistry.addSharedResourceTypeMigrator(bw5FileExtension, pluginSharedResourceMigrator);
        }
       
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext bundleContext) throws Exception {
        Activator.context = null;
    }


}
