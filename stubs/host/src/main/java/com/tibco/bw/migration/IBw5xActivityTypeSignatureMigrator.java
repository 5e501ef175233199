/* Stand-in for the host product's migration API: migrates the signature of an activity type. */
package com.tibco.bw.migration;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public interface IBw5xActivityTypeSignatureMigrator {

	void migrateActivitySignature(IMigrationContext context, ConfigProps configProps, ActivityReport report,
			IBw6ActivityTypeSignature signature);

	/** Null: no signature change for this activity. */
	IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport report,
			IBw6ActivityTypeSignature signature);
}
