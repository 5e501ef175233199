/*
 * Finds the binding fixer service for an adapter activity, used by AEActivityBindingFixerMigrator.
 * Only client request, server reply and publish activities have fixer interfaces here. The adapter
 * type picks the entry from the map fetched for that interface, and there is no generic fallback.
 * A service that is found is given the activity report before it is returned.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.migration;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpBaseBindingFixerService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpInvAdpReqResBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpPub2AdpActyBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpRes2AdpReqBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.util.MigrationHelper;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

public class AdpBfxSvcRef {
	
	public AdpBaseBindingFixerService getService(ActivityReport actyReport) {
		
		String resourceType = actyReport.getActivityDefinition()
				.getResourceType();

		// Config props are rebuilt from the report because callers pass only the report.
		ConfigProps configProps = MigrationUtils.buildActivityConfigProps(actyReport);
		
		String adapterType = null;
		// Only the server reply type reads its adapter type from the report, unlike AdpActySvcRef,
		// which does so for four types.
		if (resourceType.equals("ae.aepalette.aeOpServerReplyActivity")) {
			adapterType = MigrationHelper.getAdpTypeForResToAdpReq(actyReport);		
		} else {
			adapterType = MigrationHelper
					.getAdpTypeByAdpSvc(configProps);		
		}


		Map<String, AdapterInfo> activityMap = new HashMap<String, AdapterInfo>();
		
		BundleContext bundleCtx = 
				FrameworkUtil.getBundle(getClass()).getBundleContext();

		AdpBaseBindingFixerService bfxService = null;

		if (resourceType.equals("ae.aepalette.aeOpClientReqActivity")) {

			activityMap = MigrationHelper.getServiceReference(AdpInvAdpReqResBdfxService.class.getName(), 
					bundleCtx);			
		} else if (resourceType.equals("ae.aepalette.aeOpServerReplyActivity")) {
			activityMap = MigrationHelper.getServiceReference(AdpRes2AdpReqBdfxService.class.getName(), 
					bundleCtx);
		} else if (resourceType.equals("ae.aepalette.aePubActivity")) {
			activityMap = MigrationHelper.getServiceReference(AdpPub2AdpActyBdfxService.class.getName(), 
					bundleCtx);
		} 
		

		// Any other resource type leaves the map empty, so the lookup yields null and no service
		// is returned.
		AdapterInfo adpInfo = activityMap.get(adapterType);
		
		if (null != adpInfo) {
			ServiceReference<?> actySvcRef = adpInfo
					.getSvcRef();
			bfxService = (AdpBaseBindingFixerService) bundleCtx.getService(actySvcRef);
		}	
		

		if (null != bfxService) {
			// The report is set on the service instance returned by the bundle context.
			bfxService.setActivityReport(actyReport);
		}
		
		return bfxService;
		
	}
}
