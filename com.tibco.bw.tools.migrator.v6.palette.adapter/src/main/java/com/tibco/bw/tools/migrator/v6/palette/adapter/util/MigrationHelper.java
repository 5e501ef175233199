/*
 * Static helpers for adapter migration. It holds lists of the known 5.x activity ids and adapter
 * file extensions, cleans up activity names, discovers adapter migration services registered in
 * OSGi, and extracts an adapter type from an adapter service reference string. The two discovery
 * methods collect services keyed by their adapterType property and keep only those whose
 * targetBundle is installed. The two extraction methods skip the first character, cut the string
 * at '#', and return the text from the last '.' onward, which has the same form as the entries in
 * ADAPTER_EXTENSIONS.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.util;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.migration.AdapterInfo;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * This class acts as a helper for all the usages of adapter migration.
 */
public class MigrationHelper {
	
	/**
	 * Holds the eight 5.x ae.aepalette type ids, not the bw.adapter ids, and lists the invoke
	 * activity before the request-response server.
	 */
	public static final String[] BW6_AEPALETTE_ACTIVITIES = new String[] {
		AEConstants.PUBLISH_TO_ADAPTER_ACTIVITY,
		AEConstants.ADAPTER_SUBSCRIBER_ACTIVITY,
		AEConstants.INVOKE_AN_ADAPTER_REQUESTRESPONSE_SERVICE_ACTIVITY,
		AEConstants.ADAPTER_REQUEST_RESPONSE_SERVER_ACTIVITY,
		AEConstants.RESPOND_TO_ADAPTER_REQUEST,
		AEConstants.SEND_EXCEPTION_TO_ADAPTER_REQUEST,
		AEConstants.WAIT_FOR_ADAPTER_MESSAGE,
		AEConstants.WAIT_FOR_ADAPTER_REQUEST
	};
	
	/**
	 * Contains six adapter extensions; GAC_ADAPTER is not included.
	 */
	public static final String[] ADAPTER_EXTENSIONS = new String[] {
	    AEConstants.AD_FILES,
	    AEConstants.AD_ADR3,
	    AEConstants.AD_ADB,
	    AEConstants.AD_PSFT8,
	    AEConstants.AD_adtuxedo,
	    AEConstants.AD_adsbl
	};
	
	/**
	 * Null passes through unchanged. Otherwise spaces become hyphens and slashes are dropped, so
	 * "Publish to/Adapter" becomes "Publish-toAdapter".
	 */
	public static String formatActivityName(final String rName) {
		String activityName = rName;
		if (activityName != null){
			activityName = activityName.replace(" ", "-");
			activityName = activityName.replace("/", "");
		}
		return activityName;
	}

	
	public static Map<String,AdapterInfo> getServiceReference(final String interfaceName, final BundleContext context){
	
		final Map<String,AdapterInfo> activityMap=new HashMap<String, AdapterInfo>();
		try {
			// A null filter matches every service under the interface name. The framework returns
			// null rather than an empty array when none exist, hence the check below.
			final ServiceReference[] services=	context.getAllServiceReferences(interfaceName, null);
			if(services!=null){
				for(int i=0;i<services.length;i++){
				final ServiceReference svcRef = services[i];
				final String adapterType =(String) svcRef.getProperty("adapterType");
				final String targetBundle=(String) svcRef.getProperty("targetBundle");
				// Services whose targetBundle is absent, or names a bundle that is not installed,
				// are skipped.
				if (targetBundle != null) {
					final Bundle bundle =Platform.getBundle(targetBundle);
					if (bundle != null) {
						final AdapterInfo adpInfo = new AdapterInfo();
						adpInfo.setSvcRef(svcRef);
						// Entries are keyed by adapterType. A second service with the same type
						// replaces the first, and a missing type becomes the null key.
						activityMap.put(adapterType, adpInfo);
					}
				}
				}
			}
		} catch (InvalidSyntaxException e) {
			// This exception is raised for an invalid filter; it is printed, and the map built so
			// far is returned.
			e.printStackTrace();
		}
		return activityMap;
		
	}
	/**
	 * Performs the same scan as getServiceReference, but also copies each service's
	 * bw6ActivityType property into the AdapterInfo. A missing property is stored as null.
	 */
	public static Map<String,AdapterInfo> getSvcRefsForActy(final String interfaceName, final BundleContext context){
		
		final Map<String,AdapterInfo> activityMap=new HashMap<String, AdapterInfo>();
		try {
			final ServiceReference[] services=	context.getAllServiceReferences(interfaceName, null);
			if(services!=null){
				for(int i=0;i<services.length;i++){
				final ServiceReference svcRef = services[i];
				final String adapterType =(String) svcRef.getProperty("adapterType");
				final String targetBundle=(String) svcRef.getProperty("targetBundle");
				final String bw6ActivityType=(String) svcRef.getProperty("bw6ActivityType");
				if (targetBundle != null) {
					final Bundle bundle =Platform.getBundle(targetBundle);
					if (bundle != null) {
						final AdapterInfo adpInfo = new AdapterInfo();
						adpInfo.setSvcRef(svcRef);
						adpInfo.setBw6ActivityType(bw6ActivityType);
						activityMap.put(adapterType, adpInfo);
					}
				}
				}
			}
		} catch (InvalidSyntaxException e) {
			e.printStackTrace();
		}
		return activityMap;
		
	}
	
    /**
     * Parses the starter configuration of the activity report's parent and
     * returns the adapter type taken from the "adapterService" value.
     *
     * @param activityReport
     * @return String
     */
	public static String getAdpTypeForResToAdpReq(final ActivityReport activityReport){
    	
    	// Reads the parent process's starter configuration, so the report must have a parent whose
    	// starter has an event source.
    	final XiNode config = activityReport.getParentReport().getStarter().getEventSource().getConfigParms();
        final Iterator iter = config.getChildren();
        String adapterType ="";
        boolean isDone =false;
        // The outer loop stops after the adapterService node is handled. The inner loop, however,
        // scans all of that node's children, so the last value containing '#' wins.
        while (iter.hasNext() && !isDone) {
            final XiNode node = (XiNode) iter.next();
            final String name = node.getName().localName;
            if (name.equals("ae.aepalette.sharedProperties.adapterService")) {
                final Iterator metas = node.getChildren();
                while (metas.hasNext()) {
                    final XiNode meta = (XiNode) metas.next();

                    final String strValue = meta.getStringValue();
                    if (strValue != null && strValue.indexOf("#") != -1) {
                        final int poundIdx = strValue.indexOf("#");
                        // Skips the first character, cuts at '#', then keeps the text from the
                        // last '.' inclusive. For example, "/x.adr3#svc" gives "x.adr3", the dot
                        // is at index 1, and the result is ".adr3". An instance name without a '.'
                        // makes lastIndexOf return -1, and substring then throws.
                        final String adpInstName = strValue.substring(1, poundIdx);
                        final int dotIdx = adpInstName.lastIndexOf(".");
                        adapterType = adpInstName.substring(dotIdx);
                        isDone = true;
                    }
                }
            }
        }
        
        // Returns an empty string when no adapterService value contains '#'.
        return adapterType;
    	
    }
	    
	public static String getAdpTypeByAdpSvc(final ConfigProps configProps){
		String adapterType =null;
	 // Reads the adapter service name from property id 11 of the activity's own config.
	 final String adpSvcName = configProps.getPropertyValueAsString((byte) 11);
	 // Uses the same parsing as getAdpTypeForResToAdpReq, but returns null rather than an empty
	 // string when the name is missing or has no '#'.
	 if (adpSvcName != null && adpSvcName.indexOf("#") != -1) {
         final int poundIdx = adpSvcName.indexOf("#");
         final String adpInstName = adpSvcName.substring(1, poundIdx);
         final int dotIdx = adpInstName.lastIndexOf(".");
         adapterType = adpInstName.substring(dotIdx);
	 }
		return adapterType;
	}

}
