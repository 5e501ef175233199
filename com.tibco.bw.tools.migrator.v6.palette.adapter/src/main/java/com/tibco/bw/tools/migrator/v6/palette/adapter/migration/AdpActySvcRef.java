/*
 * Finds the OSGi activity service that migrates one BW5 adapter activity. getService first works
 * out the adapter type, then picks the service interface that matches the activity's resource
 * type. It fetches a map from adapter type to AdapterInfo for that interface and takes the entry
 * for the adapter type, or else the generic entry under ".gac". The chosen entry's BW6 activity
 * type ID is kept in a field that callers read through getBw6ActyTypeId after getService.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.migration;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpBaseActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpInvAdpReqResActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpReqResSrvActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpRes2AdpReqActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSendException2AdpReqActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSubActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpWaitForAdpMsgActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpWaitForAdpReqActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.util.MigrationHelper;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

public class AdpActySvcRef {

	/**
	 * Holds the ID from the last lookup that found an entry. It is null before any match, and a
	 * lookup that finds nothing leaves it unchanged.
	 */
	private String bw6ActyTypeId = null;
	
	/**
	 * May be null; then a missing adapter type is not logged and the lookup goes on.
	 */
	private IMigrationContext context = null;
	
		public AdpActySvcRef(IMigrationContext context) {
			this.context = context;
	}
	
	public String getBw6ActyTypeId() {
		return bw6ActyTypeId;
	}
	
	public AdpBaseActyService getService(ConfigProps configProps, ActivityReport activityReport) {
		
		String adapterType = null;
		
		String resourceType = activityReport.getActivityDefinition()
				.getResourceType();

		// For these four reply, fault and signal-in types, the adapter type is read from the
		// activity report; all other types take it from the configuration properties.
		if (resourceType.equals("ae.aepalette.aeOpServerReplyActivity")
				|| resourceType.equals("ae.aepalette.aeOpServerFaultActivity")
				|| resourceType
						.equals("ae.aepalette.aeServerSignalInActivity")
				|| resourceType
						.equals("ae.aepalette.aeSubSignalInActivity")
		) {
			adapterType = MigrationHelper.getAdpTypeForResToAdpReq(activityReport);		
		} else {
			adapterType = MigrationHelper
					.getAdpTypeByAdpSvc(configProps);
		
		}
				
		
		// A missing adapter type ends the lookup only when a context is available to log it. For
		// example, with a null context adapterType stays null, activityMap.get(null) finds
		// nothing, and the ".gac" entry may still be returned.
		if (adapterType == null && context != null) {
			ILogger logger = context.getLogger();
			// The activity name comes from configuration property 0.
			String activityName = MigrationHelper.formatActivityName(configProps.getPropertyValueAsString((byte)0));
			String logMsg = MessageFormat.format(Messages.getString
					("ActivityMigrator.Adapter2Plugin.migration.service.missing.message"), activityName);
			logger.info(logMsg);
			return null;
			
			}
		
		// Starts empty, so a resource type outside the chain below leaves no entries and the
		// method returns null.
		Map<String, AdapterInfo> activityMap = new HashMap<String, AdapterInfo>();
		// Services are fetched through the bundle context of the bundle that loaded this class.
		BundleContext bundleCtx = 
				FrameworkUtil.getBundle(getClass()).getBundleContext();
		
		AdpBaseActyService adpActySvc = null;
	
		
		if (resourceType.equals("ae.aepalette.aeOpClientReqActivity")) {

			activityMap = MigrationHelper.getSvcRefsForActy(AdpInvAdpReqResActyService.class.getName(), 
					bundleCtx);
			
		} else if (resourceType.equals("ae.aepalette.aeRRServer")) {
			
            activityMap = MigrationHelper.getSvcRefsForActy(AdpReqResSrvActyService.class.getName(), 
						bundleCtx);
				
		} else if (resourceType.equals("ae.aepalette.aeOpServerReplyActivity")) {

			activityMap = MigrationHelper.getSvcRefsForActy(AdpRes2AdpReqActyService.class.getName(), 
					bundleCtx);					
		} else if (resourceType.equals("ae.aepalette.aeSubscription")) {

			activityMap = MigrationHelper.getSvcRefsForActy(AdpSubActyService.class.getName(), 
					bundleCtx);	
			
		} else if (resourceType.equals("ae.aepalette.aePubActivity")) {
			
			activityMap = MigrationHelper.getSvcRefsForActy(AdpPub2AdpActyService.class.getName(), 
					bundleCtx);				

		} else if (resourceType.equals("ae.aepalette.aeOpServerFaultActivity")) {
			activityMap = MigrationHelper.getSvcRefsForActy(AdpSendException2AdpReqActyService.class.getName(), 
					bundleCtx);				
		} else if (resourceType.equals("ae.aepalette.aeSubSignalInActivity")) {
			activityMap = MigrationHelper.getSvcRefsForActy(AdpWaitForAdpMsgActyService.class.getName(), 
					bundleCtx);		
		} else if (resourceType.equals("ae.aepalette.aeServerSignalInActivity")) {
			activityMap = MigrationHelper.getSvcRefsForActy(AdpWaitForAdpReqActyService.class.getName(), 
					bundleCtx);					
		}
		
		//Use type info to find the actual simple adapter
		AdapterInfo adpInfo = activityMap.get(adapterType);

		if (adpInfo != null) {
			bw6ActyTypeId = adpInfo.getBw6ActivityType();
			
			ServiceReference<?> activitySvcRef = adpInfo
					.getSvcRef();
			
			// OSGi's getService returns null if the service was unregistered after the reference
			// was taken, so the result can still be null.
			adpActySvc = (AdpBaseActyService) bundleCtx.getService(activitySvcRef);

		}
        //If there is no specific activity service, use the generic activity service
		else {
			// Fallback key. For example, an aeSubscription activity whose adapter type has no
			// AdpSubActyService entry uses the ".gac" entry of that same map, if one is present.
			adpInfo = activityMap.get(".gac");
			if (adpInfo != null) {
				bw6ActyTypeId = adpInfo.getBw6ActivityType();
				
				ServiceReference<?> activitySvcRef = adpInfo
						.getSvcRef();				
				adpActySvc = (AdpBaseActyService) bundleCtx.getService(activitySvcRef);								
			}
		}
		
		return adpActySvc;
		
	}

}
