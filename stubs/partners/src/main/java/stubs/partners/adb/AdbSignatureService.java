/* Sample adapter-specific plug-in: the signature change of publish and reply activities on a ".adb" adapter. */
package stubs.partners.adb;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpPub2AdpActySigService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpRes2AdpReqSigService;
import com.tibco.pe.model.ActivityReport;

/**
 * Pairs an activity's name and resource type with the given signature; migrating a signature only
 * logs property 0 and that signature.
 */
public class AdbSignatureService implements AdpPub2AdpActySigService, AdpRes2AdpReqSigService {

	/** What changes: the 5.x activity of that type gets the 6.x signature. */
	public record ChangeInfo(String activity, String bw5Type, IBw6ActivityTypeSignature signature)
			implements IBw5xActivityTypeSignatureChangeInfo {
	}

	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport,
			IBw6ActivityTypeSignature sig) {
		return new ChangeInfo(activityReport.getActivity().getName(), activityReport.getActivityDefinition().getResourceType(), sig);
	}

	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProperties,
			ActivityReport activityReport, IBw6ActivityTypeSignature activityTypeSignature) {
		context.getLogger().info("adb: signature of " + configProperties.getPropertyValueAsString((byte) 0) + " migrated to "
				+ activityTypeSignature);
	}
}
