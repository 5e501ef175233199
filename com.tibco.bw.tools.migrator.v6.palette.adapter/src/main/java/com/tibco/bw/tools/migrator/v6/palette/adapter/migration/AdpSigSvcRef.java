/*
 * Finds the signature service for an adapter activity, used by AEActivitySignatureMigrator. It
 * derives the adapter type and selects one of five signature service interfaces by resource type.
 * It then fetches the map of adapter type to AdapterInfo for that interface and returns the
 * service of the matching entry. Unlike AdpActySvcRef, it has no generic fallback, logs nothing
 * and keeps no state.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.migration;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpBaseSignatureService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpInvAdpReqResSigService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpPub2AdpActySigService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpReqResSrvSigService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpRes2AdpReqSigService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpSubActySigService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.util.MigrationHelper;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

public class AdpSigSvcRef {

	public AdpBaseSignatureService getService(ActivityReport activityReport) {
		
		String resourceType = activityReport.getActivityDefinition()
				.getResourceType();


		// Built from the report because getService receives no configuration properties.
		ConfigProps configProps = MigrationUtils.buildActivityConfigProps(activityReport);
		
		String adapterType = null;
		// Only the server reply type reads its adapter type from the report. Fault and signal-in
		// types go through the else branch but have no signature interface below.
		if (resourceType.equals("ae.aepalette.aeOpServerReplyActivity")) {
			adapterType = MigrationHelper.getAdpTypeForResToAdpReq(activityReport);		
		} else {
			adapterType = MigrationHelper
					.getAdpTypeByAdpSvc(configProps);		
		}
		
		Map<String, AdapterInfo> activityMap = new HashMap<String, AdapterInfo>();
		BundleContext bundleCtx = 
				FrameworkUtil.getBundle(getClass()).getBundleContext();
		
		AdpBaseSignatureService sigService = null;

		// Example: an aeRRServer activity uses the AdpReqResSrvSigService map. If its
		// configuration yields an adapter type with no entry there, getService returns null.
		if (resourceType.equals("ae.aepalette.aeOpClientReqActivity")) {

			activityMap = MigrationHelper.getServiceReference(AdpInvAdpReqResSigService.class.getName(), 
					bundleCtx);			
			
		} else if (resourceType.equals("ae.aepalette.aeRRServer")) {
			
			activityMap = MigrationHelper.getServiceReference(AdpReqResSrvSigService.class.getName(), 
					bundleCtx);
				
		} else if (resourceType.equals("ae.aepalette.aeOpServerReplyActivity")) {

			activityMap = MigrationHelper.getServiceReference(AdpRes2AdpReqSigService.class.getName(), 
					bundleCtx);		
			
		} else if (resourceType.equals("ae.aepalette.aeSubscription")) {

			activityMap = MigrationHelper.getServiceReference(AdpSubActySigService.class.getName(), 
					bundleCtx);	
			
		} else if (resourceType.equals("ae.aepalette.aePubActivity")) {
			
			activityMap = MigrationHelper.getServiceReference(AdpPub2AdpActySigService.class.getName(), 
					bundleCtx);		
		} 

			

		// A null adapter type, or one that is not in the map, gives null here.
		AdapterInfo adpInfo = activityMap.get(adapterType);
		
		if (null != adpInfo) {
			ServiceReference<?> activitySvcRef = adpInfo
					.getSvcRef();
			// getService may return null if the service was unregistered after the map was built.
			sigService = (AdpBaseSignatureService) bundleCtx.getService(activitySvcRef);
		}	

		return sigService;
		
	}
}
