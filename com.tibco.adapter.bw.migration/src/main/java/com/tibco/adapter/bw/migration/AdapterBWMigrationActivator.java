/*
 * Registers the adapter shared-resource migrator with the shared-resource type migrator registry
 * when the bundle starts. It first takes the adapter framework from the FrameworkEngine OSGi
 * service. It then reads every AdpSharedResourceService reference whose target bundle is installed
 * and builds a skip list of extensions that those bundles migrate themselves. One
 * AdapterSharedResourcesMigrator gets that list and is registered for every importer-factory
 * extension not on the list, and always for "adpi". The static plugin field is set only at the end
 * of a successful start and is cleared in stop, so getDefault is null outside that window.
 */
package com.tibco.adapter.bw.migration;

import com.tibco.amf.adapter.core.framework.AdapterFramework;
import com.tibco.amf.adapter.core.framework.FrameworkEngine;
import com.tibco.amf.adapter.importexport.gac.AEResourceImporterFactory;
import com.tibco.amf.adapter.tool.importexport.datatransfer.ResourceImporter;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class AdapterBWMigrationActivator extends AbstractUIPlugin {    
    public static final String PLUGIN_ID = "com.tibco.adapter.bw.migration"; //$NON-NLS-1$
	/**
	 * Shared instance returned by getDefault; it is non-null only between a fully successful start
	 * and the next stop.
	 */
	private static AdapterBWMigrationActivator plugin;
    /**
     * Framework fetched from the FrameworkEngine service during start; it stays null if start
     * fails before that point.
     */
    private AdapterFramework framework;
    
	public void start(BundleContext context) throws Exception {	    
	    super.start(context);
	    try {	        
	        // Any exception in this block, including a missing FrameworkEngine service, goes to
	        // the catch below, which logs it and rethrows it, so the bundle fails to start and
	        // plugin stays unset.
	        ServiceReference<?> reference = context.getServiceReference(FrameworkEngine.class.getName());
	        FrameworkEngine service = (FrameworkEngine)context.getService(reference);
	        framework = service.getFramework();
	                    
	        //Contribute the custom migrator to workbench
            IBw5xSharedResourceTypeMigratorRegistry bwMigratorRegistry =
                    IBw5xSharedResourceTypeMigratorRegistry.eINSTANCE;
            // Holds extensions without a leading dot; the indexOf checks below keep it free of
            // duplicates.
            List<String> adapterSkipList = new ArrayList<String>();
            
            //Get all the migrator services and collect the adapter types whose target bundle is installed; these are skipped by this migrator
            ServiceReference<?>[] sharedResourceSvcRefs = context.getAllServiceReferences( 
                    AdpSharedResourceService.class.getName(), null );
            // OSGi returns null, not an empty array, when no AdpSharedResourceService is
            // registered; the skip list then stays empty and every importer extension is
            // registered.
            if ( null != sharedResourceSvcRefs ) {
                for ( int i = 0; i < sharedResourceSvcRefs.length; i++ ) {                    
                    ServiceReference<?> svcRef = sharedResourceSvcRefs[ i ];
                    String adapterType = (String) svcRef.getProperty( "adapterType" );
                    String providerBundleSymName = (String) svcRef.getProperty( "targetBundle" );
                    String bw5FileExtension = (String) svcRef.getProperty( "bw5FileExtension" );
                    // A service only adds to the skip list when its targetBundle property names a
                    // bundle that Platform.getBundle finds installed.
                    if ( providerBundleSymName != null) {
                        Bundle providerBundle = Platform.getBundle(providerBundleSymName);
                        if (providerBundle != null) {
                            int leadingDotPos = 1;
                            // adapterType is expected to start with a dot, which substring(1)
                            // drops: ".xyz" becomes "xyz", the form compared against importer
                            // registry keys below.
                            String withoutLeadingDotAdapter = adapterType.substring(leadingDotPos);
                            
                            if (adapterSkipList.indexOf(withoutLeadingDotAdapter) == -1) {
                                adapterSkipList.add(withoutLeadingDotAdapter);                        
                            }
                            
                            //If the folder extensons are not same for both adapterType and bw5ExtensionType
                            if (!withoutLeadingDotAdapter.equals(bw5FileExtension)) {
                                // Example: adapterType ".xyz" with bw5FileExtension "abc" puts
                                // both "xyz" and "abc" on the skip list.
                                if (adapterSkipList.indexOf(bw5FileExtension) == -1) {
                                    adapterSkipList.add(bw5FileExtension);                        
                                }
                            }
                        }
                    }
                }
            }
            
            //Get the available importer factories
            Map<String, AEResourceImporterFactory> factoryMap = ResourceImporter.Factory.Registry.INSTANCE
                    .getExtensionToFactoryMap();       
            
            // Created before the loop; its constructor removes the "substvar" importer factory
            // from the importer registry and keeps a backup. The same instance serves every
            // extension registered below.
            AdapterSharedResourcesMigrator adpMigrator = new AdapterSharedResourcesMigrator(adapterSkipList);
            for (Map.Entry<String, AEResourceImporterFactory> factories: factoryMap.entrySet()) {
                //The folder name extension and adapter type are the same except for substvar i.e. adpi
                String adapter = factories.getKey();
                // Extensions on the skip list are left to the other bundle's migrator.
                if (adapterSkipList.indexOf(adapter) == -1) {
                    bwMigratorRegistry.addSharedResourceTypeMigrator(factories.getKey(), adpMigrator);                    
                }
            }
            
            //For the substvar, add the migrator by force..
            bwMigratorRegistry.addSharedResourceTypeMigrator("adpi", adpMigrator);

            // Assigned only after all registrations succeed, so getDefault never exposes a
            // half-started plugin.
            AdapterBWMigrationActivator.plugin = this;
        } catch (Exception e) {
            getLog().log(
                    new Status(IStatus.ERROR, PLUGIN_ID,
                            "Unable to start Eclipse Framework Engine", e));
            throw e;
        }
        
	}

	public void stop(BundleContext context) throws Exception {	    
	    
	    // Cleared before super.stop, so getDefault returns null during and after shutdown.
	    AdapterBWMigrationActivator.plugin = null;

	    super.stop(context);
	}
	
	/**
	 * Returns the framework captured in start, or null if start has not run or failed before
	 * fetching it.
	 */
	public AdapterFramework getFramework() {
        return framework;
    }

	/**
	 * Returns the shared instance.
	 */
	public static AdapterBWMigrationActivator getDefault() {
		return AdapterBWMigrationActivator.plugin;
	}
}
