/*
 * Exercises the adapter-palette migrators against two process reports that are parsed once from
 * the old project. Most tests instantiate the migrator class declared under an extension point for
 * an activity's 5.x resource type; two take the adb migrator from the shared-resource registry
 * instead. Each test calls the migrator and compares its result, its written file or its log line
 * with the values the adb services give. Each test gets its own target folder and log buffer
 * through context. The last test registers generic .gac services only for its own run and
 * unregisters them in a finally block, so tests that follow see only the adapter-specific ones.
 */
package example.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw5xAdapterToPluginMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpInvAdpReqResActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpInvAdpReqResBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpInvAdpReqResSigService;
import com.tibco.bw.tools.migrator.v6.palette.adapter.migration.AdapterPluginSharedResourceMigrator;
import com.tibco.bw.tools.migrator.v6.palette.adapter.util.MigrationHelper;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.xdata.bind.StylesheetBinding;

import stubs.host.HostDriver;
import stubs.host.migration.MigrationContext;
import stubs.host.migration.MigrationDriver;
import stubs.host.migration.MigrationDriver.Signature;
import stubs.host.migration.MigrationLogger;
import stubs.host.migration.ProcessReader;
import stubs.partners.adb.AdbModel;
import stubs.partners.adb.AdbPublishService;
import stubs.partners.adb.AdbSignatureService.ChangeInfo;

/** The adapter palette migrators and their service interfaces (com.tibco.bw.tools.migrator.v6.palette.adapter and .adapter2plugin) with the sample adapter-specific plug-ins on example/input/old-project. */
public class AdapterPluginMigrationTest {

	/**
	 * Relative path, so every input file is resolved against the process working directory.
	 */
	private static final File OLD = new File("input/old-project");
	/**
	 * Parsed once in boot and shared by all tests: orders holds Publish Order and Check Stock,
	 * legacy holds the reply on a dotted configuration.
	 */
	private static ProcessReport orders, legacy;

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards; newFolder throws if the name
	 * already exists, so context can be called at most once per test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Per-test buffer that the migration logger writes to through an auto-flushing PrintStream;
	 * signatureServiceIsCalled searches it for the service's log line.
	 */
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();

	@BeforeClass
	public static void boot() throws Exception {
		// Runs once before any test, so the host boot and both parses happen once for the class.
		HostDriver.boot();
		orders = ProcessReader.read(new File(OLD, "Processes/OrderService.process"));
		legacy = ProcessReader.read(new File(OLD, "Processes/LegacyOrders.process"));
	}

	private static ActivityReport activity(ProcessReport process, String name) {
		// Takes the first activity with that name; get() throws NoSuchElementException when none
		// matches, which fails the test at once.
		return process.getActivities().stream().filter(a -> a.getActivity().getName().equals(name)).findFirst().get();
	}

	private static ConfigProps props(ActivityReport a) {
		// Built anew on every call, so each migrator method receives its own props object.
		return MigrationUtils.buildActivityConfigProps(a);
	}

	/** What the migration tool instantiates from com.tibco.bw.tools.migrator.v6.palette.adapter's plugin.xml for the activity's 5.x type. */
	@SuppressWarnings("unchecked")
	private static <T> T migrator(String point, ActivityReport a) throws Exception {
		// Looks up the elements registered under the extension point for the activity's resource
		// type and instantiates the class attribute of the first one. get(0) throws when nothing
		// is registered. The unchecked cast lets each caller assign the result to the interface it
		// expects, so a wrong type fails only at that assignment.
		return (T) MigrationDriver.elements(point, a.getActivity().getResourceType()).get(0).createExecutableExtension("class");
	}

	private MigrationContext context(ProcessReport process) throws Exception {
		// Logs into this test's buffer, reads from the old project and writes into a new OrdersApp
		// folder, with a fresh empty BPEL process as the target; callers pass null for the source
		// process when they need none.
		return new MigrationContext(new MigrationLogger(new PrintStream(log, true)), OLD, tmp.newFolder("OrdersApp"),
				new ResourceSetImpl(), process, BPELFactory.eINSTANCE.createProcess());
	}

	@Test
	public void activatorRegistersAMigratorPerInstalledSharedResourceService() {
		// The registry is keyed by adapter type: adb has a migrator, while adx is expected to be
		// absent because its target bundle is not installed.
		Map<String, IBw5xSharedResourceTypeMigrator> registry = IBw5xSharedResourceTypeMigratorRegistry.eINSTANCE.getSharedResourceTypeMigrators();
		assertTrue(registry.get("adb") instanceof AdapterPluginSharedResourceMigrator);
		assertNull("targetBundle not installed", registry.get("adx"));
	}

	@Test
	public void sharedResourceMigratorCallsTheService() throws Exception {
		IBw5xSharedResourceTypeMigrator m = IBw5xSharedResourceTypeMigratorRegistry.eINSTANCE.getSharedResourceTypeMigrators().get("adb");
		MigrationContext c = context(null);
		// Migrates the adb shared resource from its project path and parsed node, with empty
		// config props.
		m.migrateAndWriteResource(c, "Adapters/Orders.adb", "Orders.adb", OLD.getPath(), "Orders", new ConfigProps(Map.of()),
				ProcessReader.node(ProcessReader.parse(new File(OLD, "Adapters/Orders.adb"))));
		// The written file is compared in full, trailing newline included, under Resources with
		// the .adbResource extension.
		assertEquals("source=Adapters/Orders.adb\ninstance=Orders\nservice=OrderPublisher\nsubject=orders.created\n",
				Files.readString(new File(c.getTargetProjectDir(), "Resources/Orders.adbResource").toPath()));
		ActivityReport pub = activity(orders, "Publish Order");
		// The same registry object also serves as a resource-reference migrator, and its map
		// differs from the one the extension-point migrator returns in the next test.
		assertEquals(Map.of((byte) 11, AdbModel.eINSTANCE.configuration),
				((IBw5xActivityTypeResourceReferenceMigrator) m).migrateActivity(props(pub), pub));
	}

	@Test
	public void resourceReferencesComeFromTheActivityService() throws Exception {
		ActivityReport pub = activity(orders, "Publish Order");
		IBw5xActivityTypeResourceReferenceMigrator m = migrator("resourceReferenceMigrators", pub);
		// Resolved through the extension point rather than the registry, this migrator returns two
		// references for the same activity.
		assertEquals(Map.of((byte) 0, AdbModel.eINSTANCE.name, (byte) 11, AdbModel.eINSTANCE.service), m.migrateActivity(props(pub), pub));
	}

	@Test
	public void signatureServiceIsCalled() throws Exception {
		ActivityReport pub = activity(orders, "Publish Order");
		IBw5xActivityTypeSignatureMigrator m = migrator("signatureMigrators", pub);
		// The signature starts with the plug-in's BW6 type; the same Signature object appears in
		// the log line and in the expected change info.
		Signature sig = new Signature(AdbPublishService.BW6_TYPE);
		m.migrateActivitySignature(context(orders), props(pub), pub, sig);
		// Depends on Signature's toString, which is spliced into the expected log text.
		assertTrue(log.toString().contains("adb: signature of Publish Order migrated to " + sig));
		assertEquals(new ChangeInfo("Publish Order", "ae.aepalette.aePubActivity", sig), m.getActivityTypeSignatureChangeInfo(pub, sig));
	}

	@Test
	public void fixerRepairsTheMapping() throws Exception {
		ActivityReport pub = activity(orders, "Publish Order");
		DefaultBindingFixer fixer = migrator("bindingFixers", pub);
		fixer.setActivityReport(pub);
		String xslt = pub.getActivity().getInputBindings();
		// The expected text swaps only the old ae2xsd namespace for the adb model's namespace URI;
		// everything else in the mapping must come back unchanged.
		String fixed = xslt.replace("http://www.example.com/xmlns/ae2xsd/2002/05/ae/Orders", AdbModel.eINSTANCE.getNsURI());
		MigrationContext c = context(orders);
		// repair on a parsed binding and replaceAll on the raw string must produce identical text.
		assertEquals(fixed, fixer.repair(c, new StylesheetBinding(xslt)).toString());
		assertEquals(fixed, fixer.replaceAll(c, xslt, pub));
	}

	@Test
	public void replyOnADottedConfigurationGetsTheAdapterSpecificServices() throws Exception {
		ActivityReport legacyReply = activity(legacy, "Reply Legacy");
		// Even on the dotted configuration the helper resolves the adapter type .adb, so the adb
		// signature service is the one chosen.
		assertEquals(".adb", MigrationHelper.getAdpTypeForResToAdpReq(legacyReply));
		IBw5xActivityTypeSignatureMigrator m = migrator("signatureMigrators", legacyReply);
		// A null type is enough, because the assertion checks only the activity name, its 5.x type
		// and the identical signature object.
		Signature sig = new Signature(null);
		assertEquals(new ChangeInfo("Reply Legacy", "ae.aepalette.aeOpServerReplyActivity", sig), m.getActivityTypeSignatureChangeInfo(legacyReply, sig));
	}

	/** Generic ".gac" services beside the adapter-specific ".adb" ones: only activity look-ups fall back to them. */
	@Test
	public void onlyActivityServicesFallBackToGac() throws Exception {
		// Registers through the adb service bundle's context, which the test uses for both generic
		// registrations.
		BundleContext bc = FrameworkUtil.getBundle(AdbPublishService.class).getBundleContext();
		// Service properties: adapterType .gac marks the services as generic, and targetBundle
		// names an installed bundle.
		Hashtable<String, Object> gac = new Hashtable<>(Map.of("adapterType", ".gac", "targetBundle", "stubs.partners", "bw6ActivityType", "bw.generic"));
		// A single dynamic proxy implements the three activity and signature service interfaces.
		// get6xPluginActivityType answers bw.generic, and getActivityTypeSignatureChangeInfo
		// answers an empty implementation. Every other method returns null.
		Object generic = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AdpPub2AdpActyService.class, AdpInvAdpReqResActyService.class, AdpInvAdpReqResSigService.class },
				(p, method, args) -> switch (method.getName()) {
				case "get6xPluginActivityType" -> "bw.generic";
				case "getActivityTypeSignatureChangeInfo" -> new IBw5xActivityTypeSignatureChangeInfo() {
				};
				// hashCode and equals need real answers, because a null returned for their
				// primitive results would throw NullPointerException when the proxy is hashed or
				// compared.
				case "hashCode" -> 0;
				case "equals" -> p == args[0];
				default -> null;
				});
		// A generic binding fixer whose outputs are the literal "generic", so a result equal to it
		// would show that the fallback was used; the assertions below expect that it is not.
		AdpInvAdpReqResBdfxService genericFixer = new AdpInvAdpReqResBdfxService() {
			public StylesheetBinding repair(IMigrationContext mc, StylesheetBinding sb) {
				return new StylesheetBinding("generic");
			}

			public String replaceAll(IMigrationContext mc, String xslt, ActivityReport report) {
				return "generic";
			}
		};
		List<ServiceRegistration<?>> regs = new ArrayList<>();
		regs.add(bc.registerService(new String[] { AdpPub2AdpActyService.class.getName(), AdpInvAdpReqResActyService.class.getName(),
				AdpInvAdpReqResSigService.class.getName() }, generic, gac));
		regs.add(bc.registerService(AdpInvAdpReqResBdfxService.class.getName(), genericFixer, gac));
		try {
			MigrationContext c = context(orders);
			ActivityReport pub = activity(orders, "Publish Order"), invoke = activity(orders, "Check Stock");
			// Publish Order has an adb activity service and Check Stock does not, so only the
			// invoke migrator can fall back to the generic service.
			IBw5xAdapterToPluginMigrator pubMigrator = migrator("activityMigrators", pub), invokeMigrator = migrator("activityMigrators", invoke);
			EObject model = pubMigrator.migrateActivity(c, props(pub), pub);
			assertEquals(AdbModel.eINSTANCE.publish, model.eClass());
			assertEquals(AdbPublishService.BW6_TYPE, pubMigrator.get6xPluginActivityType(c, props(pub), pub, null, null));
			// bw.generic shows that the invoke lookup fell back to the .gac proxy.
			assertEquals("bw.generic", invokeMigrator.get6xPluginActivityType(c, props(invoke), invoke, null, null));

			IBw5xActivityTypeSignatureMigrator sig = migrator("signatureMigrators", invoke);
			// Signature lookups do not fall back: the result is null rather than the proxy's
			// non-null change info.
			assertNull(sig.getActivityTypeSignatureChangeInfo(invoke, new Signature(null)));
			DefaultBindingFixer fixer = migrator("bindingFixers", invoke);
			fixer.setActivityReport(invoke);
			StylesheetBinding mapping = new StylesheetBinding(invoke.getActivity().getInputBindings());
			// The fixer does not fall back either: repair hands back the same binding object, and
			// replaceAll gives null rather than "generic".
			assertSame(mapping, fixer.repair(c, mapping));
			assertNull(fixer.replaceAll(c, mapping.toString(), invoke));
		} finally {
			// Unregistering in finally keeps the generic services out of later tests, even when an
			// assertion above fails.
			regs.forEach(ServiceRegistration::unregister);
		}
	}
}
