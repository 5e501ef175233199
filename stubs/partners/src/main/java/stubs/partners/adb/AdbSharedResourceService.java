/*
 * Sample adapter-specific plug-in: migrates a 5.x ".adb" adapter configuration into
 * <target>/Resources/<name>.adbResource, one "element=value" line per child of its root.
 */
package stubs.partners.adb;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

/**
 * Writes Resources/<name>.adbResource with a source line and one name=value line per child of the
 * root, then logs it; migrateActivity maps property 11 only when it is set.
 */
public class AdbSharedResourceService implements AdpSharedResourceService {

	public void migrateAndWriteResource(IMigrationContext context, String relativePath, String fileName, String sourceDir,
			String resourceName, ConfigProps configProps, XiNode root) {
		StringBuilder text = new StringBuilder("source=" + relativePath + "\n");
		for (Iterator<?> i = root.getChildren(); i.hasNext();) {
			XiNode n = (XiNode) i.next();
			text.append(n.getName().localName).append('=').append(n.getStringValue()).append('\n');
		}
		File file = new File(context.getTargetProjectDir(), "Resources/" + resourceName + ".adbResource");
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		context.getLogger().info("adb: wrote Resources/" + file.getName() + " from " + fileName);
	}

	/** The adapter service reference (index 11) names the adapter configuration. */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) {
		return configProps.getPropertyValueAsString((byte) 11) == null ? Map.of() : Map.of((byte) 11, AdbModel.eINSTANCE.configuration);
	}
}
