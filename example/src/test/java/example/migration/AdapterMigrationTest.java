/*
 * Runs the adapter migration once in migrate() and lets the tests check what it left behind in
 * static maps. migrate() first writes the Events.adr3 configuration into a temporary EventsApp
 * target, then reads two 5.x processes and migrates each one's starter and activities. The results
 * go into MODELS and TYPES, keyed by activity name, and each process's context goes into
 * PROCESSES, so most tests depend on migrate having run and on the activity names in the input
 * processes. Other tests build small reports with activity() and their own contexts to check
 * defaults, naming and transport rules. All contexts log into LOG.
 */
package example.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import com.tibco.adapter.bw.migration.AdapterSharedResourcesMigrator;
import com.tibco.adapter.bw.migration.AdpSkipResourceFactoryImpl;
import com.tibco.adapter.bw.migration.DummyBundleStarter;
import com.tibco.adapter.bw.migration.adapter2adapter.transport.AdapterTransportFactory;
import com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource.JMSTransportSharedResource;
import com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource.RVTransportSharedResource;
import com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource.TransportSharedResource;
import com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource.TransportSharedResourceFactory;
import com.tibco.adapter.bw.migration.adapter2adapter.util.MigrationHelper;
import com.tibco.adapter.bw.migration.adapter2adapter.util.TransportTypeMatcher;
import com.tibco.amf.adapter.tool.importexport.datatransfer.ResourceImporter;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xAdapterToPluginMigrator;
import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.AdapterFactory;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.pe.model.Activity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;

import stubs.host.HostDriver;
import stubs.host.migration.MigrationContext;
import stubs.host.migration.MigrationDriver;
import stubs.host.migration.MigrationLogger;
import stubs.host.migration.ProcessReader;

/** The generic adapter migration (com.tibco.adapter.bw.migration) on example/input/old-project: its jobs, then the rules they rest on. */
public class AdapterMigrationTest {

	/**
	 * A relative path, so it resolves against the working directory the tests run in.
	 */
	private static final File OLD = new File("input/old-project");
	/**
	 * Namespace prefix that ae() extends with a schema name, one namespace per AE schema.
	 */
	private static final String AE = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/";
	/**
	 * Static and never reset, so it holds the log output of every context built by context(),
	 * including the shared one whose logger the process contexts reuse.
	 */
	private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
	/**
	 * A second activity with the same 5.x name, in either process, would replace the first one's
	 * model.
	 */
	private static final Map<String, EObject> MODELS = new HashMap<>();
	/**
	 * Holds the 6.x plug-in activity type for each 5.x activity name, for example
	 * "bw.adapter.publisher".
	 */
	private static final Map<String, String> TYPES = new HashMap<>();
	/**
	 * Keyed by process file name without ".process", so tests can read process properties or
	 * migrate extra activities in the same context.
	 */
	private static final Map<String, MigrationContext> PROCESSES = new HashMap<>();
	private static File target;
	/**
	 * Has no process report because it serves the shared adapter configuration, not a process.
	 */
	private static MigrationContext shared;

	/**
	 * A class rule keeps one folder for all tests; tests needing a separate target create
	 * subfolders with newFolder.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/** What the tool does: the adapter configuration first, then every activity of the two generic processes. */
	@BeforeClass
	public static void migrate() throws Exception {
		HostDriver.boot();
		target = new File(tmp.getRoot(), "EventsApp");
		MigrationDriver.targetProject(target);
		shared = context(target, null);
		// Runs before any activity, because activity models point into this configuration, such as
		// "Adapters/Events.adr3#//@services.1".
		registry().get("adr3").migrateAndWriteResource(shared, "Adapters/Events.adr3", "Events.adr3", OLD.getPath(), "Events",
				new ConfigProps(Map.of()), null);
		for (String name : List.of("AdapterEvents", "AdapterServer")) {
			ProcessReport report = ProcessReader.read(new File(OLD, "Processes/" + name + ".process"));
			// Shares the logger and resource set with the shared context, so shared resources
			// created while migrating one process are visible to the other process. Each process
			// gets its own new BPEL process object.
			MigrationContext c = new MigrationContext(shared.getLogger(), OLD, target, shared.getResourceSet(), report,
					BPELFactory.eINSTANCE.createProcess());
			PROCESSES.put(name, c);
			// Copying the list lets the starter go in front without changing the report's own
			// list, and the starter is migrated first.
			List<ActivityReport> all = new ArrayList<>(report.getActivities());
			all.add(0, report.getStarter());
			for (ActivityReport a : all) {
				IBw5xAdapterToPluginMigrator m = migrator(a);
				ConfigProps props = MigrationUtils.buildActivityConfigProps(a);
				// The same props go to both calls, so the model and the reported type come from
				// the same configuration.
				MODELS.put(a.getActivity().getName(), m.migrateActivity(c, props, a));
				TYPES.put(a.getActivity().getName(), m.get6xPluginActivityType(c, props, a, a.getActivity().getResourceType(), null));
			}
		}
	}

	private static Map<String, IBw5xSharedResourceTypeMigrator> registry() {
		// Keyed by file extension without the dot, for example "adr3" or "adpi".
		return IBw5xSharedResourceTypeMigratorRegistry.eINSTANCE.getSharedResourceTypeMigrators();
	}

	/** The migrator the tool instantiates from com.tibco.bw.tools.migrator.v6.palette.adapter's contribution for the activity's 5.x type. */
	private static IBw5xAdapterToPluginMigrator migrator(ActivityReport a) throws Exception {
		// Takes the first contribution for the type; a type with no contribution makes get(0)
		// throw.
		return (IBw5xAdapterToPluginMigrator) MigrationDriver.elements("activityMigrators", a.getActivity().getResourceType())
				.get(0).createExecutableExtension("class");
	}

	private static MigrationContext context(File dir, ProcessReport report) {
		// Each call builds a new resource set, so resources loaded through one context are not
		// seen by another one. Each call also builds a new logger writing into LOG.
		return new MigrationContext(new MigrationLogger(new PrintStream(LOG, true)), OLD, dir, new ResourceSetImpl(), report,
				BPELFactory.eINSTANCE.createProcess());
	}

	private static ActivityReport activity(String name, String type, Map<Integer, String> values) throws Exception {
		// Copies the int keys to byte keys; key 0 is then set to the name and replaces any 0
		// given. For example, ("Plain", Map.of(12, "rv", 44, "false")) gives {0: "Plain", 12:
		// "rv", 44: "false"}.
		Map<Byte, String> props = new HashMap<>();
		values.forEach((k, v) -> props.put(k.byteValue(), v));
		props.put((byte) 0, name);
		// The activity config is an empty "config" element, so only the property map carries
		// values.
		return new ActivityReport(new ProcessReport("Rules.process"), new Activity(name, type,
				ProcessReader.node(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("config")),
				props, null), null, null);
	}

	/** A feature value, following a dotted path of features. */
	private static Object f(Object o, String path) {
		// Splits on literal dots. "transport.subject" reads the transport feature and then that
		// object's subject. An intermediate value that is not an EObject makes the cast fail.
		for (String name : path.split("\\.")) {
			EObject e = (EObject) o;
			o = e.eGet(e.eClass().getEStructuralFeature(name));
		}
		return o;
	}

	private static QName ae(String ns, String name) {
		// For example, ae("Events", "OrderEvent") gives the local name OrderEvent in namespace AE
		// + "Events".
		return new QName(AE + ns, name);
	}

	/**
	 * One AdapterSharedResourcesMigrator instance has to be shared by "adpi" and by every importer
	 * extension, except "adb", which another plug-in claims, and "substvar", which is never
	 * registered.
	 */
	@Test
	public void activatorRegistersOneMigratorForUnclaimedImportersAndAdpi() {
		IBw5xSharedResourceTypeMigrator m = registry().get("adpi");
		assertTrue(m instanceof AdapterSharedResourcesMigrator);
		// The TreeSet copy lets removeAll run without touching the registry's key set, and it
		// walks the extensions in a fixed order.
		Set<String> importers = new TreeSet<>(ResourceImporter.Factory.Registry.INSTANCE.getExtensionToFactoryMap().keySet());
		importers.removeAll(Set.of("substvar", "adb"));
		for (String extension : importers) {
			// The extension is the failure message, so a mismatch names the extension involved.
			assertSame(extension, m, registry().get(extension));
		}
		assertFalse("claimed by the installed .adb plug-in", registry().get("adb") instanceof AdapterSharedResourcesMigrator);
		assertFalse(registry().containsKey("substvar"));
	}

	@Test
	public void designerProjectIsImportedOnceWithItsComponentsAndManifestHeader() throws Exception {
		// The project sits at the target directory, and both adapter files must be in it even
		// though only Events.adr3 was migrated.
		IProject project = MigrationDriver.targetProject(target);
		assertEquals(IPath.fromOSString(target.getAbsolutePath()), project.getLocation());
		assertTrue(project.getFile("Adapters/Events.adr3").exists() && project.getFile("Adapters/Orders.adb").exists());
		assertTrue(Files.readString(target.toPath().resolve("META-INF/MANIFEST.MF")).contains("-Adapter-ResourcePath: ."));
		// Changes the shared context for the rest of the class by adding a second component and
		// loading Files.adfiles.
		registry().get("adfiles").migrateAndWriteResource(shared, "Adapters/Files.adfiles", "Files.adfiles", OLD.getPath(), "Files",
				new ConfigProps(Map.of()), null);
		Resource composite = shared.getResourceSet().getResource(URI.createFileURI(new File(target, "module.composite").getPath()), false);
		// Each component is rendered as name, version and implementation file, for example
		// "ComponentEvents 1.0.0 Events.adr3". The list order follows the order of migration.
		assertEquals(List.of("ComponentEvents 1.0.0 Events.adr3", "ComponentFiles 1.0.0 Files.adfiles"), composite.getContents().stream()
				.map(c -> f(c, "name") + " " + f(c, "version") + " " + f(c, "implementation.appBuilderThing")).collect(Collectors.toList()));
		List<String> loaded = shared.getResourceSet().getResources().stream().map(r -> r.getURI().lastSegment()).collect(Collectors.toList());
		// Orders.adb is in the project but was never loaded, which matches the skip factory
		// registered for "adb" on the next line.
		assertTrue(loaded.toString(), loaded.containsAll(List.of("Events.adr3", "Files.adfiles")) && !loaded.contains("Orders.adb"));
		assertTrue(Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get("adb") instanceof AdpSkipResourceFactoryImpl);
		// The importer for "substvar" exists even though no migrator is registered for it in the
		// first test.
		assertTrue(ResourceImporter.Factory.Registry.INSTANCE.getExtensionToFactoryMap().containsKey("substvar"));
	}

	@Test
	public void allEightKindsBecomeTheirAdapterModel() {
		// Each row holds the 5.x activity name, the expected EClass name and the suffix of the
		// bw.adapter type.
		String[][] kinds = { { "Publish Event", "Publish", "publisher" }, { "Event Subscriber", "Subscriber", "subscriber" },
				{ "Event Server", "ReqRespServer", "RequestResponseServer" }, { "Check Stock Level", "InvokeReqResp", "InvokeRequestResponse" },
				{ "Reply To Server", "Resp2Req", "Respond2Request" }, { "Server Fault", "SendException", "SendException" },
				{ "Wait For Event", "WaitMessage", "WaitMessage" }, { "Wait For Request", "WaitRequest", "WaitRequest" } };
		for (String[] k : kinds) {
			EObject m = MODELS.get(k[0]);
			assertEquals(k[1], m.eClass().getName());
			assertEquals("bw.adapter." + k[2], TYPES.get(k[0]));
			assertEquals("Schemas", f(m, "schemaLocation"));
		}
		EObject pub = MODELS.get("Publish Event"), audit = MODELS.get("Publish Audit"), sub = MODELS.get("Event Subscriber");
		assertEquals(List.of("Adapters/Events.adr3#//@services.1", "EventPublisher", true, true, false, "/AESchemas/ae/Events.aeschema#class/OrderEvent"),
				List.of(f(pub, "adapterService"), f(pub, "serviceName"), f(pub, "customSchema"),
				f(pub, "useCustomAESchema"), f(pub, "requestReply"), f(pub, "customAESchema")));
		assertEquals(List.of(true, "/AESchemas/ae/Audit.aeschema#class/AuditReply", false), List.of(f(audit, "requestReply"),
				f(audit, "replyAESchema"), f(audit, "customSchema")));
		assertEquals(List.of("EventSubscriber", true, "orderId", "events-sub"), List.of(f(sub, "serviceName"), f(sub, "useCustomAESchema"),
				f(sub, "sequencingKey"), f(sub, "customId")));
		assertEquals(List.of("GetEvent", "eventId", "server-1"), List.of(f(MODELS.get("Event Server"), "operation"),
				f(MODELS.get("Event Server"), "sequencingKey"), f(MODELS.get("Event Server"), "customId")));
		assertEquals("CheckStock", f(MODELS.get("Check Stock Level"), "operation"));
		assertEquals("GetEvent", f(MODELS.get("Wait For Request"), "operation"));
		assertEquals("Event-Server", f(MODELS.get("Reply To Server"), "replyFor"));
		assertEquals("Event-Server", f(MODELS.get("Server Fault"), "sendExceptionTo"));
		// QName.toString form "{namespace}local"; outputs are compared as strings because f
		// returns Object.
		String empty = "{http://ns.tibco.com/bw/palette/adapter}empty";
		EObject invoke = MODELS.get("Check Stock Level");
		// A subscriber for two classes gets a wrapper element, and the next line checks for a
		// schema file named after that element under Schemas.
		assertEquals("{http://ns.tibco.com/bw/palette/adapter/wrapper}OrderEventOrStockEvent", f(sub, "outputXsdElement").toString());
		assertTrue(new File(target, "Schemas/OrderEventOrStockEvent.xsd").isFile());
		assertEquals(List.of(ae("Events", "OrderEvent"), empty), List.of(f(pub, "inputXsdElement"), f(pub, "outputXsdElement").toString()));
		assertEquals(List.of(ae("Audit", "AuditRequest"), ae("Audit", "AuditReply")), List.of(f(audit, "inputXsdElement"),
				f(audit, "outputXsdElement")));
		// The invoke has an empty output element and is marked one-way, but it keeps an error
		// element.
		assertEquals(List.of(ae("Events", "CheckStock_request_Item"), empty, ae("Events", "CheckStock_fault_Item"), true),
				List.of(f(invoke, "inputXsdElement"), f(invoke, "outputXsdElement").toString(), f(invoke, "errorXsdElement"), f(invoke, "oneWay")));
	}

	@Test
	public void transportsSharedResourcesAndTheirProcessProperties() throws Exception {
		EObject sub = MODELS.get("Event Subscriber"), pub = MODELS.get("Publish Event"), cm = MODELS.get("Check Stock Level");
		// deliveryMode is an enum, so it is compared as a string; timeToLive is a long, hence 0L.
		assertEquals(List.of(TransportType.JMS_TOPIC, "events.orders", true, "eventsDurable", true, "PERSISTENT", 0L),
				List.of(f(sub, "transportType"), f(sub, "transport.subject"), f(sub, "transport.durable"), f(sub, "transport.durableName"),
						f(sub, "transport.overrideTransaction"), f(sub, "transport.deliveryMode").toString(), f(sub, "transport.timeToLive")));
		assertEquals(List.of(TransportType.JMS_QUEUE, "events.queue", 60000L, "publisher"), List.of(f(pub, "transportType"),
				f(pub, "transport.subject"), f(pub, "transport.timeToLive"), f(pub, "clientID")));
		// The subject contains the target project name "EventsApp", taken from the migration
		// context.
		assertEquals(List.of(TransportType.TIBRV_CERTIFIED, "stock.EventsApp.check", "7600", "tcp:7600", "stockListener", 30L, "stockCM", 30),
				List.of(f(cm, "transportType"), f(cm, "transport.subject"), f(cm, "transport.service"), f(cm, "transport.daemon"),
						f(cm, "transport.preRegListeners"), f(cm, "transport.timeLimit"), f(cm, "CMName"), f(cm, "msgTimeout")));
		String serverSubject = (String) f(MODELS.get("Event Server"), "transport.subject");
		// Only the suffix is pinned, because the prefix comes from a substituted value that is not
		// fixed here; leftover "%%" would show a substitution that failed.
		assertTrue(serverSubject, serverSubject.endsWith(".EventsApp.server") && !serverSubject.contains("%%"));
		assertEquals(TransportType.TIBRV_CERTIFIED_MESSAGE_QUEUE, f(MODELS.get("Wait For Request"), "transportType"));
		assertEquals("DefaultTransport", ((EObject) f(MODELS.get("Wait For Event"), "transport")).eClass().getName());
		// Publish Event and Publish Audit share "JmsSharedResourceDirectConnection1", so matching
		// settings reuse one resource. Event Server and Notify Files are both reliable but get
		// different names, the second with the suffix 1.
		assertEquals(List.of("JmsSharedResourceDirectConnection", "JmsSharedResourceDirectConnection1", "JmsSharedResourceDirectConnection1",
				"rvTransportResourceCertified", "rvTransportResourceReliable", "rvTransportResourceDistributedQueue", "rvTransportResourceReliable1"),
				List.of("Event Subscriber", "Publish Event", "Publish Audit", "Check Stock Level", "Event Server", "Wait For Request", "Notify Files")
						.stream().map(n -> f(MODELS.get(n), "connProperty")).collect(Collectors.toList()));
		// File.list order is not specified, hence the sort. Six files stand for seven activities
		// because two share one connection.
		assertEquals(List.of("JmsSharedResourceDirectConnection.jmsConnResource", "JmsSharedResourceDirectConnection1.jmsConnResource",
				"rvTransportResourceCertified.rvResource", "rvTransportResourceDistributedQueue.rvResource", "rvTransportResourceReliable.rvResource",
				"rvTransportResourceReliable1.rvResource"), List.of(new File(target, "Resources").list()).stream().sorted().collect(Collectors.toList()));
		for (Map.Entry<String, String> e : Map.of("Publish Audit", "AdapterEvents", "Event Server", "AdapterServer").entrySet()) {
			String property = (String) f(MODELS.get(e.getKey()), "connProperty");
			// The default value of each process property is the resource name it is named after.
			assertEquals(property, ((ProcessProperty) MigrationUtils.getProperty(PROCESSES.get(e.getValue()), property)).getDefaultValue());
		}
	}

	@Test
	public void repliesAndExceptionsGetACopyOfTheirServersTransport() {
		EObject server = MODELS.get("Event Server");
		for (String name : List.of("Reply To Server", "Server Fault")) {
			EObject reply = MODELS.get(name);
			// EcoreUtil.equals compares structure, and assertNotSame checks identity, so each
			// reply holds its own copy rather than the server's object.
			assertTrue(EcoreUtil.equals((EObject) f(server, "transport"), (EObject) f(reply, "transport")));
			assertNotSame(f(server, "transport"), f(reply, "transport"));
			assertEquals(TransportType.TIBRV_RELIABLE, f(reply, "transportType"));
		}
	}

	@Test
	public void bundleStarterWritesNothing() throws Exception {
		File dir = tmp.newFolder("StarterApp");
		// Picks the first shared-file migrator contributed by the adapter migration bundle;
		// findFirst().get() throws if there is none.
		IConfigurationElement ce = MigrationDriver.elements("sharedFileMigrators", null).stream()
				.filter(e -> e.getContributor().getName().equals("com.tibco.adapter.bw.migration")).findFirst().get();
		IBw5xSharedFileMigrator starter = (IBw5xSharedFileMigrator) ce.createExecutableExtension("class");
		assertTrue(starter instanceof DummyBundleStarter);
		starter.migrateAndWriteResource(context(dir, null), "designer.project", new VFile(new File(OLD, "designer.project")));
		// Migrating designer.project into an empty folder must leave the folder empty.
		assertEquals(0, dir.list().length);
		assertEquals(Bundle.ACTIVE, FrameworkUtil.getBundle(DummyBundleStarter.class).getState());
	}

	@Test
	public void transportShortNamesGiveTransportAndSharedResourceTypes() throws Exception {
		// Each row holds the short name, the TransportType name, and the shared resource transport
		// type, which is null for JMS and the default transport.
		String[][] names = { { "rv", "Tibrv_Reliable", "Reliable" }, { "rvcm", "Tibrv_Certified", "Certified" },
				{ "rvcmq", "Tibrv_Certified_Message_Queue", "Distributed Queue" }, { "jmsQueue", "JMS_Queue", null },
				{ "jmsTopic", "JMS_Topic", null }, { "adapterServiceDefault", "Adapter_Service_default", null } };
		for (String[] n : names) {
			assertEquals(n[1], TransportTypeMatcher.getTransportTypeByName(n[0]).getName());
			assertEquals(n[2], TransportTypeMatcher.getSharedResourceTransportType(n[0]));
		}
		// A null name falls back to the default transport, while an unknown name such as "smtp"
		// gives null.
		assertEquals(TransportType.ADAPTER_SERVICE_DEFAULT, TransportTypeMatcher.getTransportTypeByName(null));
		assertNull(TransportTypeMatcher.getTransportTypeByName("smtp"));
		List<Object> kinds = new ArrayList<>();
		for (TransportType t : TransportType.values()) {
			TransportSharedResource r = TransportSharedResourceFactory.create(shared, new ConfigProps(Map.of()), t, "P", "A");
			// Records "value=QName", or "value=null" when no shared resource is made. The TreeSet
			// on the next lines makes the order of values() irrelevant.
			kinds.add(t.getValue() + "=" + (r == null ? null : r.getSharedResourceQName()));
		}
		QName rv = RVTransportSharedResource.RV_TRANSPORT_QNAME, jms = JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME;
		// Value 0, the default transport, makes no resource; 1, 2 and 5 make RV resources, and 3
		// and 4 make JMS resources.
		assertEquals(new TreeSet<>(List.of("0=null", "1=" + rv, "2=" + rv, "3=" + jms, "4=" + jms, "5=" + rv)), new TreeSet<>(kinds));
		assertNull(TransportSharedResourceFactory.create(shared, new ConfigProps(Map.of()), null, "P", "A"));
	}

	@Test
	public void rvAndJmsDefaults() throws Exception {
		// Its own folder keeps these resources out of the EventsApp Resources directory checked
		// earlier.
		MigrationContext c = context(tmp.newFolder("DefaultsApp"), new ProcessReport("Rules.process"));
		ActivityReport report = activity("Plain", "ae.aepalette.aePubActivity", Map.of(12, "rv", 44, "false"));
		ConfigProps props = MigrationUtils.buildActivityConfigProps(report);
		EObject rv = AdapterTransportFactory.create(report, c, AdapterFactory.eINSTANCE.createPublish(), props, TransportType.TIBRV_RELIABLE);
		EObject server = AdapterTransportFactory.create(report, c, AdapterFactory.eINSTANCE.createReqRespServer(), props,
				TransportType.TIBRV_RELIABLE);
		// Without service or daemon values, RV uses 7500 and tcp:7500. The message format depends
		// on the activity: AE_XML_format for a publisher and AE_message_format for a server.
		assertEquals(List.of("7500", "tcp:7500", "AE_XML_format", "AE_message_format"), List.of(f(rv, "service"), f(rv, "daemon"),
				f(rv, "messageFormat").toString(), f(server, "messageFormat").toString()));
		// Key 44 holds "false" here and is empty on the next call, and both give a JMS timeToLive
		// of 0.
		assertEquals(0L, f(AdapterTransportFactory.create(report, c, AdapterFactory.eINSTANCE.createPublish(), props, TransportType.JMS_QUEUE),
				"timeToLive"));
		ConfigProps emptyTimeToLive = new ConfigProps(Map.of((byte) 44, ""));
		assertEquals(0L, f(AdapterTransportFactory.create(report, c, AdapterFactory.eINSTANCE.createPublish(), emptyTimeToLive,
				TransportType.JMS_QUEUE), "timeToLive"));
		// Short name "rvcmq" makes a distributed-queue RV resource; its scheduler and worker
		// settings are checked below.
		String dq = new RVTransportSharedResource(c, new ConfigProps(Map.of((byte) 12, "rvcmq")), "P", "A", 5)
				.createOrQueryTransportSharedResource();
		EObject queue = (EObject) f(resource(c, "Resources/" + dq + ".rvResource"), "configuration");
		// Values the queue resource gets when no setting is given for it.
		assertEquals(List.of("tcp:7500", "7500", 1, 1, 0, 1, 1.0, 3.5), List.of("daemon", "service", "workerWeight", "workerTasks",
				"workerCompleteTime", "schedulerWeight", "schedulerHeartbeat", "schedulerActivation").stream().map(n -> f(queue, n))
				.collect(Collectors.toList()));
		// With keys 29 and 27 set to "true", the connection is JNDI based and uses the default
		// factory names checked below.
		String jndi = new JMSTransportSharedResource(c, new ConfigProps(Map.of((byte) 29, "true", (byte) 27, "true")), "P", "A")
				.createOrQueryTransportSharedResource();
		EObject connection = resource(c, "Resources/" + jndi + ".jmsConnResource");
		EObject factory = (EObject) f(connection, "configuration"), reference = ((List<?>) f(connection, "references")).stream()
				.map(EObject.class::cast).findFirst().get();
		assertEquals(List.of("JmsSharedResourceJNDIConnection", "QueueConnectionFactory", "TopicConnectionFactory", "JNDIConfiguration"),
				List.of(jndi, f(factory, "jndiName"), f(factory, "topicFactoryJNDIName"), f(reference, "value")));
		// equal factory names at another provider URL: a connection of its own, to its own JNDI configuration
		String other = new JMSTransportSharedResource(c, new ConfigProps(Map.of((byte) 29, "true", (byte) 27, "true", (byte) 34,
				"tcp://other:7222")), "P", "A").createOrQueryTransportSharedResource();
		// The second JNDI configuration gets the suffix 1 instead of reusing the first one.
		assertEquals("JNDIConfiguration1", f(((List<?>) f(resource(c, "Resources/" + other + ".jmsConnResource"), "references")).get(0), "value"));
	}

	private static EObject resource(MigrationContext c, String path) {
		// getResource with loadOnDemand false returns null for a resource not already in the set,
		// so the path must name a resource this context created.
		return c.getResourceSet().getResource(URI.createFileURI(new File(c.getTargetProjectDir(), path).getPath()), false).getContents().get(0);
	}

	@Test
	public void processPropertiesAreNamedAfterTheResourceAndReusedByValue() {
		// A new context on the shared target, but with a resource set of its own.
		MigrationContext c = context(target, new ProcessReport("Rules.process"));
		QName type = RVTransportSharedResource.RV_TRANSPORT_QNAME;
		MigrationUtils.createPropertyWithLiteral(c, "Conn", type, "other");
		MigrationUtils.createPropertyWithLiteral(c, "Conn_1", type, "other");
		// "Conn" and "Conn_1" already hold other values, so the first free name, "Conn_2", is
		// used.
		assertEquals("Conn_2", MigrationHelper.setProcessProperty(c, type, "Conn", "rvsharedresource", "Rules", "A"));
		// A call that differs only in its last argument gets "Conn_2" back instead of making
		// "Conn_3".
		assertEquals("Conn_2", MigrationHelper.setProcessProperty(c, type, "Conn", "rvsharedresource", "Rules", "B"));
		// An unused name is returned unchanged.
		assertEquals("Fresh", MigrationHelper.setProcessProperty(c, type, "Fresh", "rvsharedresource", "Rules", "C"));
	}

	@Test
	public void variablesAndActivityNames() {
		MigrationContext c = context(target, new ProcessReport("Rules.process"));
		String appName = MigrationHelper.replaceVariables(c, "%%AppName%%");
		assertFalse(appName.isEmpty() || appName.contains("%%"));
		// Known variables are replaced (RvService by 7600, InstanceId by the target project name).
		// An unknown name or a malformed key keeps its markers.
		assertEquals("7600/" + appName + "/EventsApp/%%Unknown%%/%%bad-key%%",
				MigrationHelper.replaceVariables(c, "%%RvService%%/%%AppName%%/%%InstanceId%%/%%Unknown%%/%%bad-key%%"));
		assertNull(MigrationHelper.replaceVariables(c, null));
		// Spaces become hyphens and slashes are dropped.
		assertEquals("Reply-ToClient", MigrationHelper.formatActivityName("Reply To/Client"));
		assertNull(MigrationHelper.formatActivityName(null));
	}

	@Test
	public void missingServices() throws Exception {
		// Wait For Event has an empty service in its input, so its model carries no service.
		assertNull("empty service", f(MODELS.get("Wait For Event"), "adapterService"));
		MigrationContext c = PROCESSES.get("AdapterEvents");
		// Key 11 holds a service reference that the configuration does not contain.
		ActivityReport lost = activity("Lost Publish", "ae.aepalette.aePubActivity",
				Map.of(11, "/Adapters/Events.adr3#adapterService.Unknown", 12, "adapterServiceDefault"));
		EObject model = migrator(lost).migrateActivity(c, MigrationUtils.buildActivityConfigProps(lost), lost);
		// A service that cannot be resolved still gives a Publish model, but with no service or
		// service name.
		assertEquals(List.of("Publish", "Schemas"), List.of(model.eClass().getName(), f(model, "schemaLocation")));
		assertNull(f(model, "adapterService"));
		assertNull(f(model, "serviceName"));
		ActivityReport none = activity("No Service", "ae.aepalette.aePubActivity", Map.of(11, ""));
		// An empty service value gives no model at all.
		assertNull(migrator(none).migrateActivity(c, MigrationUtils.buildActivityConfigProps(none), none));
		// The log names the activity in hyphenated form. LOG is never cleared, so earlier output
		// counts too.
		assertTrue(LOG.toString().contains("No-Service"));
	}
}
