/* Sample adapter-specific plug-in: migrates a 5.x publish-to-adapter activity on a ".adb" adapter into its own 6.x activity. */
package stubs.partners.adb;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
import com.tibco.pe.model.ActivityReport;

public class AdbPublishService implements AdpPub2AdpActyService {

	public static final String BW6_TYPE = "bw.adb.publish";

	public EObject migrateActivity(IMigrationContext mc, ConfigProps configProps, ActivityReport report) {
		AdbModel m = AdbModel.eINSTANCE;
		String service = configProps.getPropertyValueAsString((byte) 11);
		EObject activity = EcoreUtil.create(m.publish);
		activity.eSet(m.name, configProps.getPropertyValueAsString((byte) 0));
		activity.eSet(m.configuration, service.substring(0, service.indexOf('#')));
		activity.eSet(m.service, service.substring(service.lastIndexOf('.') + 1));
		mc.getLogger().info("adb: publish activity " + activity.eGet(m.name) + " migrated");
		return activity;
	}

	public String get6xPluginActivityType(IMigrationContext mc, ConfigProps configProps, ActivityReport report,
			String activityType, String resourceType) {
		return BW6_TYPE;
	}

	/** The adapter configuration the activity uses. */
	public String get5xAdapterResourceType(IMigrationContext mc, ConfigProps configProps, ActivityReport report,
			String activityName, String resourceType) {
		String service = configProps.getPropertyValueAsString((byte) 11);
		return service.substring(0, service.indexOf('#'));
	}

	public String get6xAdditionalActivityType(IMigrationContext mc, ConfigProps configProps, ActivityReport report,
			String activityType, String resourceType) {
		return null;
	}

	public boolean isAdditionalProcessStartedRequired(IMigrationContext mc, ConfigProps configProps,
			ActivityReport report, String activityType, String resourceType) {
		return false;
	}

	public String getAdditionalProcessNcName(IMigrationContext mc, ConfigProps configProps, ActivityReport report,
			String activityType, String resourceType) {
		return null;
	}

	public Process getAdditionalProcess(IMigrationContext mc, Process process, ConfigProps configProps,
			ActivityReport report, String activityType, String resourceType) {
		return null;
	}

	public EObject getAdditionalActivity(IMigrationContext mc, ConfigProps configProps, ActivityReport report,
			String activityType, String resourceType) {
		return null;
	}

	/** Name (index 0) and adapter service (index 11) map to the 6.x activity's attributes. */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport report) {
		Map<Byte, EAttribute> map = new HashMap<>();
		if (configProps.getPropertyValueAsString((byte) 0) != null) {
			map.put((byte) 0, AdbModel.eINSTANCE.name);
		}
		if (configProps.getPropertyValueAsString((byte) 11) != null) {
			map.put((byte) 11, AdbModel.eINSTANCE.service);
		}
		return map;
	}
}
