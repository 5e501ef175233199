/*
 * Sample partner plug-ins (stand-ins for other vendors' bundles): registers their services with the
 * properties the project's look-ups read. The host driver starts this bundle before the project's
 * bundles, whose activators read the services once at start.
 */
package stubs.partners;

import java.util.Hashtable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpPub2AdpActyBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpPub2AdpActySigService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpRes2AdpReqSigService;

import stubs.partners.adb.AdbPublishBindingFixer;
import stubs.partners.adb.AdbPublishService;
import stubs.partners.adb.AdbSharedResourceService;
import stubs.partners.adb.AdbSignatureService;

public class Activator implements BundleActivator {

	public void start(BundleContext context) {
		String me = context.getBundle().getSymbolicName();
		// the sample adapter-specific plug-in for ".adb" adapter configurations
		register(context, new AdbSharedResourceService(), props(".adb", me, "bw5FileExtension", "adb"),
				AdpSharedResourceService.class.getName());
		register(context, new AdbPublishService(), props(".adb", me, "bw6ActivityType", AdbPublishService.BW6_TYPE),
				AdpPub2AdpActyService.class.getName());
		register(context, new AdbSignatureService(), props(".adb", me), AdpPub2AdpActySigService.class.getName(),
				AdpRes2AdpReqSigService.class.getName());
		register(context, new AdbPublishBindingFixer(), props(".adb", me), AdpPub2AdpActyBdfxService.class.getName());
		// a shared-resource service whose plug-in is not installed: the look-ups skip it
		register(context, new AdbSharedResourceService(), props(".adx", "com.example.adapter.adx", "bw5FileExtension", "adx"),
				AdpSharedResourceService.class.getName());
		// the sample partner plug-in for the refactoring of adapter activities
		stubs.partners.refactor.RefactorPartners.register(context);
	}

	public void stop(BundleContext context) {
	}

	private static Hashtable<String, Object> props(String adapterType, String targetBundle, String... more) {
		Hashtable<String, Object> p = new Hashtable<>();
		p.put("adapterType", adapterType);
		p.put("targetBundle", targetBundle);
		for (int i = 0; i < more.length; i += 2) {
			p.put(more[i], more[i + 1]);
		}
		return p;
	}

	private static void register(BundleContext context, Object service, Hashtable<String, Object> props, String... names) {
		context.registerService(names, service, props);
	}
}
