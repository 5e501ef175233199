/*
 * Stand-in host driver (not host code): starts the plug-ins the way their host does. It boots
 * Equinox from the class path with Apache Felix Atomos, resolves every bundle and starts it
 * after the bundles it is wired to, and then runs one command of the host's tools.
 */
package stubs.host;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.felix.atomos.Atomos;
import org.eclipse.emf.common.util.DelegatingResourceLocator;
import org.eclipse.xsd.XSDPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.BundleRevision;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;
import org.osgi.framework.wiring.FrameworkWiring;

import stubs.host.migration.MigrationDriver;
import stubs.host.studio.StudioDriver;

public final class HostDriver {

	/** Started first: DS runs the workspace; the tool's own bundles register services the plug-ins read at start. */
	private static final String[] FIRST = { "org.apache.felix.scr", "org.eclipse.equinox.event", "stubs.host", "stubs.partners" };

	private static Framework framework;

	private HostDriver() {
	}

	public static void main(String[] args) throws Exception {
		String command = args.length > 0 ? args[0] : "";
		switch (command) {
		case "migrate":
			boot();
			MigrationDriver.migrate(new File(args[1]), new File(args[2]), System.out);
			framework.stop();
			framework.waitForStop(0);
			break;
		case "refactor":
			boot();
			StudioDriver.main(Arrays.copyOfRange(args, 1, args.length));
			framework.stop();
			framework.waitForStop(0);
			break;
		default:
			System.err.println("usage: migrate <old project dir> <target dir> | refactor <project dir> [--finish]");
			System.exit(2);
		}
	}

	/** Boots the platform once; its workspace and storage live under the system property host.work. */
	public static synchronized Framework boot() throws Exception {
		if (framework != null) {
			return framework;
		}
		Path work = new File(System.getProperty("host.work", "target/host-work")).getAbsoluteFile().toPath();
		delete(work);
		Map<String, String> config = new HashMap<>();
		config.put("osgi.instance.area", work.resolve("workspace").toUri().toString());
		config.put(Constants.FRAMEWORK_STORAGE, work.resolve("osgi").toString());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		config.put("atomos.content.start", "false");
		config.put("eclipse.application.launchDefault", "false");
		Framework f = Atomos.newAtomos(HostDriver::fixHeaders).newFramework(config);
		f.start();
		f.adapt(FrameworkWiring.class).resolveBundles(null);
		Set<Bundle> started = new HashSet<>();
		for (String name : FIRST) {
			for (Bundle b : f.getBundleContext().getBundles()) {
				if (name.equals(b.getSymbolicName())) {
					start(b, started);
				}
			}
		}
		for (Bundle b : f.getBundleContext().getBundles()) {
			start(b, started);
		}
		xsdBaseURL();
		framework = f;
		return f;
	}

	/** Under Atomos a jar bundle has no root entry, where EMF looks for the XSD plug-in's base URL. */
	private static void xsdBaseURL() throws Exception {
		String schema = XSDPlugin.class.getResource("/cache/www.w3.org/2001/XMLSchema.xsd").toString();
		Field baseURL = DelegatingResourceLocator.class.getDeclaredField("baseURL");
		baseURL.setAccessible(true);
		baseURL.set(XSDPlugin.INSTANCE, new URL(schema.substring(0, schema.indexOf("cache/"))));
	}

	/** Starts a bundle eagerly (lazy activation never fires here) after the bundles it is wired to. */
	private static void start(Bundle bundle, Set<Bundle> started) throws BundleException {
		BundleRevision revision = bundle.adapt(BundleRevision.class);
		if (!started.add(bundle) || bundle.getBundleId() == 0 || revision == null
				|| (revision.getTypes() & BundleRevision.TYPE_FRAGMENT) != 0) {
			return;
		}
		BundleWiring wiring = bundle.adapt(BundleWiring.class);
		if (wiring == null) {
			System.err.println("not resolved: " + bundle.getSymbolicName());
			return;
		}
		for (BundleWire wire : wiring.getRequiredWires(null)) {
			start(wire.getProvider().getBundle(), started);
		}
		try {
			bundle.start();
		} catch (BundleException e) {
			System.err.println("not started: " + bundle.getSymbolicName() + ": " + e.getMessage());
		}
	}

	/** Two jars from Maven Central lack what Eclipse's own copies of them have. */
	private static Optional<Map<String, String>> fixHeaders(String location, Map<String, String> headers) {
		if (location.contains("batik-css")) {
			Map<String, String> h = new HashMap<>(headers);
			h.put(Constants.BUNDLE_MANIFESTVERSION, "2");
			h.put(Constants.BUNDLE_SYMBOLICNAME, "org.apache.batik.css");
			h.put(Constants.BUNDLE_VERSION, "1.17.0");
			return Optional.of(h);
		}
		if (location.contains("commons-jxpath")) {
			Map<String, String> h = new HashMap<>(headers);
			h.remove(Constants.IMPORT_PACKAGE);
			return Optional.of(h);
		}
		return Optional.empty();
	}

	private static void delete(Path dir) throws IOException {
		if (Files.exists(dir)) {
			try (Stream<Path> paths = Files.walk(dir)) {
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
