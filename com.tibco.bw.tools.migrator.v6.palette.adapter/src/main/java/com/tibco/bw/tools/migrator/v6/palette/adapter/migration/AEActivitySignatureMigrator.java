/*
 * Migrates adapter activity signatures by delegating each call to the signature service that
 * AdpSigSvcRef finds for the activity's resource type and adapter type. The class keeps no state.
 * Every call builds a new AdpSigSvcRef and repeats the OSGi lookup, so the result reflects the
 * services registered at the time of that call.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.migration;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpBaseSignatureService;
import com.tibco.pe.model.ActivityReport;

/**
 * An adapter activity signature migrator 
 */
public class AEActivitySignatureMigrator implements
		IBw5xActivityTypeSignatureMigrator {
	/**
	 * Instantiates a new signature migrator
	 */
	public AEActivitySignatureMigrator() {
	}
	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator#migrateActivitySignature(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport, com.tibco.bw.migration.IBw6ActivityTypeSignature)
	 */
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		
	    AdpSigSvcRef sigSvcRef = new AdpSigSvcRef();
	    
	    AdpBaseSignatureService sigService = sigSvcRef.getService(activityReport);
	    
	    // If no service matches, the signature is left untouched and no error is raised.
	    if (null != sigService) {
	    	sigService.migrateActivitySignature(context, configProps, activityReport, bw6ActivityTypeSignature);
	    }

	}
	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator#getActivityTypeSignatureChangeInfo(com.tibco.pe.model.ActivityReport, com.tibco.bw.migration.IBw6ActivityTypeSignature)
	 */
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		AdpSigSvcRef sigSvcRef = new AdpSigSvcRef();

		// Same lookup as in migrateActivitySignature; in both methods the service is chosen from
		// the activity report alone.
		AdpBaseSignatureService sigService = sigSvcRef
				.getService(activityReport);
		if (null != sigService) {
			return sigService.getActivityTypeSignatureChangeInfo(activityReport, bw6ActivityTypeSignature);
		}
		// Null is returned when no signature service matches the activity.
		return null;
	} 
}
