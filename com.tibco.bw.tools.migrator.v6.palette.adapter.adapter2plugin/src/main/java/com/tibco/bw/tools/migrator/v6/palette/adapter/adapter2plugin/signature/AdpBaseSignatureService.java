package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

/**
 * Adapter Invoke and Adapter Request Response activity has lots in common, many of 
 * them could be shared.
 * </br>
 * This interface defines the common theme of the signature change of activities 
 */
public interface AdpBaseSignatureService {

	/**
	 * Works only from the report and the 6.x signature, without the migration context or config
	 * properties.
	 */
	IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			final ActivityReport activityReport,
			final IBw6ActivityTypeSignature sig);

	/**
	 * Returns nothing, so its effect shows only through its arguments or the context.
	 */
	void migrateActivitySignature(IMigrationContext context,
			ConfigProps configProperties, ActivityReport activityReport,
			IBw6ActivityTypeSignature activityTypeSignature);

}
