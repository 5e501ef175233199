/*
 * Drives the adapter-to-plug-in refactoring in a running workbench. The tests go first through the
 * project action and its wizard, then through the LTK processor, participant and changes, and
 * finally through the helper rules beneath them. Tests that touch projects import the input under
 * a project name of their own, so files written by one test are not read by another. UI work runs
 * on the display thread through StudioDriver.ui, wizards are opened asynchronously and then
 * awaited, and any wizard left open is closed after each test. Saved process files are reloaded
 * from disk into a fresh resource set before their activities, links, diagram views and mappings
 * are checked.
 */
package example.refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Source;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.LineStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IObjectActionDelegate;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.tibco.bw.cache.design.xsd.XsdCache;
import com.tibco.bw.core.design.model.DesignModelPlugin;
import com.tibco.bw.core.design.resource.builder.BWLinkHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.participant.BWProjectsRefactoringArguments;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.ActivityMigrationProcessor;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Adp2pluginMigrationAction;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Messages;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.CreateSharedResourceChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.MigrateActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SaveLogFileChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.participant.AbstractActivityMigrationParticipant;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.participant.CommonActivityMigrationParticipant;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.util.MigrationHelper;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;

import stubs.host.HostDriver;
import stubs.host.studio.StudioDriver;

/** The refactoring in the design studio (com.tibco.bw.refactoring.adapter2plugin.palette.common) on example/input/refactor-project in the running workbench: its jobs, then the rules they rest on. */
public class RefactoringTest {

	private static final File INPUT = new File("input/refactor-project");
	/**
	 * System property that sets the report's log level; reportLevelComesFromTheSystemProperty sets
	 * it only around one perform call.
	 */
	private static final String LEVEL = "com.tibco.bw.tools.refactor.loglevel";
	/**
	 * One shared monitor, since no call in these tests is cancelled.
	 */
	private static final NullProgressMonitor PM = new NullProgressMonitor();

	@BeforeClass
	public static void startStudio() throws Exception {
		// Boots the host and then starts the studio, once for the whole class.
		HostDriver.boot();
		StudioDriver.start();
	}

	@After
	public void closeWizards() throws Exception {
		// Shells are only touched on the UI thread. Every shell whose data is a wizard container
		// is closed, so a wizard left open by a failed test cannot sit over the next one.
		StudioDriver.ui(() -> {
			for (Shell s : Display.getCurrent().getShells()) {
				if (s.getData() instanceof IWizardContainer) {
					((Window) s.getData()).close();
				}
			}
			// ui expects a callable with a result, hence the null.
			return null;
		});
	}

	@Test
	public void actionOpensTheWizardOnAnAccessibleProject() throws Exception {
		// Two imports: one stays open and the other is closed to check the action's enablement.
		IProject project = StudioDriver.importProject(INPUT, "OrdersR1"), closed = StudioDriver.importProject(INPUT, "OrdersR1c");
		closed.close(PM);
		IObjectActionDelegate action = StudioDriver.projectAction();
		assertTrue(action instanceof Adp2pluginMigrationAction);
		// A selection of the closed project plus a file leaves the action disabled, while the open
		// project alone enables it.
		assertFalse(StudioDriver.ui(() -> StudioDriver.select(action, closed, project.getFile(".project"))).isEnabled());
		IAction item = StudioDriver.ui(() -> StudioDriver.select(action, project));
		assertTrue(item.isEnabled());
		// run is posted asynchronously so the test thread stays free to wait for the wizard shell
		// while the dialog runs.
		StudioDriver.start().getDisplay().asyncExec(() -> action.run(item));
		Shell shell = StudioDriver.wizardShell();
		assertEquals(Messages.getString("ActivityMigrationWizard_title"), StudioDriver.ui(shell::getText));
	}

	@Test
	public void pageListsTheSelectionAndFinishMigratesTheCheckedOnes() throws Exception {
		IProject a = StudioDriver.importProject(INPUT, "OrdersR2a"), b = StudioDriver.importProject(INPUT, "OrdersR2b");
		Shell shell = openWizard(a, b);
		Table table = StudioDriver.ui(() -> find(shell, Table.class));
		// Both selected projects are listed as checked rows, and the page starts complete.
		assertEquals("[OrdersR2a true, OrdersR2b true] true", StudioDriver.ui(() -> rows(table) + " " + complete(shell)));
		// Unchecking every row makes the page incomplete.
		assertEquals("[OrdersR2a false, OrdersR2b false] false", StudioDriver.ui(() -> {
			check(table, 0, false);
			check(table, 1, false);
			return rows(table) + " " + complete(shell);
		}));
		// check returns true so it can be chained with && inside one UI call; re-checking only the
		// first row makes the page complete again.
		assertTrue(StudioDriver.ui(() -> check(table, 0, true) && complete(shell)));
		// Finishing the wizard migrates only the checked project: a gets the plug-in publisher
		// type, while b keeps the adapter publisher type.
		StudioDriver.awaitClose(shell, true);
		assertEquals("stubs.partners.adb.publisher", type(load(a, "OrderEvents"), "PublishOrder"));
		assertEquals("bw.adapter.publisher", type(load(b, "OrderEvents"), "PublishOrder"));
	}

	@Test
	public void processorChecksTheSelectionAndLoadsTheParticipant() throws Exception {
		IProject project = StudioDriver.importProject(INPUT, "OrdersR3");
		ActivityMigrationProcessor processor = processor(project);
		// An accessible, in-sync project passes the initial checks.
		assertTrue(processor.checkInitialConditions(PM).isOK());
		RefactoringParticipant[] participants = participants(processor);
		// Exactly one participant, the common one, is loaded for the project.
		assertEquals(1, participants.length);
		assertTrue(participants[0] instanceof CommonActivityMigrationParticipant);
		// The processor's arguments carry a selection equal to one built from the project alone.
		assertEquals(new StructuredSelection(project), processor.getArguments().getSelection());
	}

	@Test
	public void participantChangePerProject() throws Exception {
		IProject project = StudioDriver.importProject(INPUT, "OrdersR4");
		// The per-project composite change, taken from under the root change.
		CompositeChange change = change(project);
		assertEquals(MessageFormat.format(Messages.getString("ActivityMigrationParticipant_projectChangeName"), "OrdersR4"),
				change.getName());
		List<String> children = new ArrayList<>();
		for (Change c : change.getChildren()) {
			// Records each child's class name, plus the name of each activity change, since that
			// name carries the process.
			children.add(c.getClass().getSimpleName() + (c instanceof MigrateActivityChange ? " " + c.getName() : ""));
		}
		// A message pattern filled with the process's dotted name, for example orders.OrderEvents
		// for Processes/orders/OrderEvents.bwp.
		String process = Messages.getString("ActivityMigrationChange_name");
		// the sample partner whose plug-in is not installed adds no change; Housekeeping has no adapter activity
		assertEquals(List.of("CreateSharedResourceChange", "MigrateActivityChange " + MessageFormat.format(process, "orders.OrderEvents"),
				"MigrateActivityChange " + MessageFormat.format(process, "orders.OrderRequests"), "SaveLogFileChange"), children);
	}

	@Test
	public void adapterActivitiesReplacedWithLinksStylesAndMapping() throws Exception {
		IProject project = StudioDriver.importProject(INPUT, "OrdersR5");
		// Read before the change runs, so position and width can be compared afterwards; height is
		// not compared.
		Bounds before = bounds(load(project, "OrderEvents"), "PublishOrder");
		CompositeChange change = change(project);
		// Performs only the first activity change, the one for OrderEvents.
		child(change, MigrateActivityChange.class, 0).perform(PM);
		Process p = load(project, "OrderEvents");
		// the subscriber's SAP service matches no partner: it stays, with its link
		assertEquals("[CheckInventory bw.generalactivities.mapper, CheckInventoryPlugin stubs.partners.adb.invoke, "
				+ "LogResult bw.generalactivities.log, PublishOrder stubs.partners.adb.publisher, "
				+ "ReceiveOrder bw.generalactivities.timer, ReceiveSAPOrder bw.adapter.subscriber]", activities(p));
		// Links sorted by name, with label, type and condition. Link2 now ends at
		// CheckInventoryPlugin, and the new Link5 leads from it to a mapper that keeps the old
		// name CheckInventory. Link1's condition and label survive.
		assertEquals("[Link1 ReceiveOrder->PublishOrder 'high priority' SUCCESS_WITH_CONDITION [$ReceiveOrder/order/priority = 'high'], "
				+ "Link2 PublishOrder->CheckInventoryPlugin SUCCESS, Link3 CheckInventory->LogResult SUCCESS, "
				+ "Link4 ReceiveSAPOrder->LogResult 'from SAP' SUCCESS, Link5 CheckInventoryPlugin->CheckInventory]", links(p));
		Bounds after = bounds(p, "PublishOrder");
		assertEquals(List.of(before.getX(), before.getY(), before.getWidth()), List.of(after.getX(), after.getY(), after.getWidth()));
		Edge edge = edge(p, "Link1");
		// The Link1 edge keeps its line colour and bold font style after the rewrite.
		assertEquals(0xff0000, ((LineStyle) edge.getStyle(NotationPackage.Literals.LINE_STYLE)).getLineColor());
		assertTrue(((FontStyle) edge.getStyle(NotationPackage.Literals.FONT_STYLE)).isBold());
		// The new publisher's mapping still holds the publisherInput element, the value-of and the
		// for-each that read from ReceiveOrder.
		String mapping = ((ActivityExtension) activity(p, "PublishOrder")).getInputBinding();
		assertTrue(mapping, mapping.contains("publisherInput") && mapping.contains("<xsl:value-of select=\"$ReceiveOrder/order/id\"/>")
				&& mapping.contains("<xsl:for-each select=\"$ReceiveOrder/order/line\">"));
		// the new WaitForOrderRequest has two recreated outgoing links: each source's element names its own link
		Change requests = child(change, MigrateActivityChange.class, 1);
		requests.perform(PM);
		List<String> sources = new ArrayList<>();
		// The process comes from the change's modified element in memory, not from a reload from
		// disk.
		for (Source s : activity((Process) requests.getModifiedElement(), "WaitForOrderRequest").getSources().getChildren()) {
			sources.add(s.getLink().getName() + "=" + s.getElement().getAttribute("linkName"));
		}
		assertEquals(List.of("Accepted=Accepted", "Rejected=Rejected"), sources);
	}

	@Test
	public void partnerWritesItsSharedResource() throws Exception {
		IProject project = StudioDriver.importProject(INPUT, "OrdersR6");
		// Performs only the shared-resource change.
		child(change(project), CreateSharedResourceChange.class, 0).perform(PM);
		// The file name is the project name plus ADBConnection, with the plug-in resource
		// extension.
		IFile file = project.getFile("Resources/OrdersR6ADBConnection.adbPluginResource");
		assertTrue(file.exists());
		assertTrue(Files.readString(file.getLocation().toFile().toPath()).contains("name=\"OrdersR6ADBConnection\""));
		// After the resource is written, exactly one schema is cached for the project.
		assertEquals(1, ((XsdCache) DesignModelPlugin.getDefault().getXsdCacheService()).getSchemas(project).size());
	}

	@Test
	public void reportLogsTheSteps() throws Exception {
		IProject project = StudioDriver.importProject(INPUT, "OrdersR7");
		// Performs the whole project change: activity changes, shared resource and report.
		change(project).perform(PM);
		String log = report(project);
		// Each expected step is a message pattern filled with activity, process and project names;
		// the last entry is the partner's own line.
		for (String step : new String[] { format("RefactorStart", "WaitForOrderRequest", "orders.OrderRequests", "OrdersR7"),
				format("DeleteOldActivity", "CheckInventory"), format("CreateMapperActivity", "CheckInventory"),
				format("CreateNewLinkNewMapper", "CheckInventoryPlugin", "CheckInventory"), Messages.getString("DeleteOldLinks"),
				"ADB plug-in: wrote Resources/OrdersR7ADBConnection.adbPluginResource" }) {
			assertTrue(step, log.contains(step));
		}
		// a second run appends to the existing report
		change(project).perform(PM);
		// split returns one more piece than there are separators, so subtracting one counts the
		// occurrences: two runs give 2.
		assertEquals(2, report(project).split("ADB plug-in: wrote").length - 1);
	}

	@Test
	public void findAdpTypeReadsTheTypeOfTheSecondSegment() {
		// Returns the text between a single dot and the #: ADBAdapter.adb#PublishOrders gives adb,
		// and a.#c gives the empty string. Two dots, no dot or null all give null.
		assertEquals("adb", MigrationHelper.findAdpType("ADBAdapter.adb#PublishOrders"));
		assertEquals("", MigrationHelper.findAdpType("a.#c"));
		assertNull(MigrationHelper.findAdpType("a.b.c#d"));
		assertNull(MigrationHelper.findAdpType("abc#d"));
		assertNull(MigrationHelper.findAdpType(null));
	}

	@Test
	public void processFilesWithAdapterActivitiesAreCollected() throws Exception {
		IProject p = StudioDriver.importProject(INPUT, "OrdersFiles");
		String[] bwp = { "bwp" };
		// Only the two process files with adapter activities are expected; Housekeeping.bwp is
		// dropped when it is reached through the project or a folder.
		String both = "{OrdersFiles=[/OrdersFiles/Processes/orders/OrderEvents.bwp, /OrdersFiles/Processes/orders/OrderRequests.bwp]}";
		assertEquals(both, files(MigrationHelper.getSelectedProjectToFilesMap(new StructuredSelection(p), bwp)));
		assertEquals(both, files(MigrationHelper.getSelectedProjectToFilesMap(
				new StructuredSelection(new Object[] { p, p.getFile("Processes/orders/Housekeeping.bwp") }), bwp)));
		// Selecting the Processes folder, alone or as a special folder next to the project, gives
		// the same map.
		assertEquals(both, files(MigrationHelper.getSelectedProjectToFilesMap(new StructuredSelection(p.getFolder("Processes")), bwp)));
		// SpecialFolder is built as a lambda whose single method yields the Processes folder.
		SpecialFolder processes = () -> p.getFolder("Processes");
		assertEquals(both, files(MigrationHelper.getSelectedProjectToFilesMap(new StructuredSelection(new Object[] { p, processes }), bwp)));
		// a file selected by itself is taken by its extension alone
		assertEquals("{OrdersFiles=[/OrdersFiles/Processes/orders/Housekeeping.bwp]}", files(MigrationHelper.getSelectedProjectToFilesMap(
				new StructuredSelection(new Object[] { p.getFile("Processes/orders/Housekeeping.bwp"), p.getFile("Schemas/Orders.xsd") }), bwp)));
	}

	@Test
	public void sharedModulesAreRefusedAndLeaveThePageIncomplete() throws Exception {
		IProject plain = StudioDriver.importProject(INPUT, "OrdersPlain"), binary = StudioDriver.importProject(INPUT, "OrdersBinary"),
				external = StudioDriver.importProject(INPUT, "OrdersExternal");
		IFile manifest = binary.getFile("META-INF/MANIFEST.MF");
		// Appends the shared-module type header with value Binary to the manifest.
		manifest.setContents(new java.io.ByteArrayInputStream((Files.readString(manifest.getLocation().toFile().toPath())
				+ AbstractActivityMigrationParticipant.TIBCO_BW_SHARED_MODULE_TYPE_HEADER + ": Binary\n").getBytes()), true, false, PM);
		// Sets the external shared-module persistent property on the third project.
		external.setPersistentProperty(AbstractActivityMigrationParticipant.PLUGIN_PROPERTY_EXTERNAL_SM,
				AbstractActivityMigrationParticipant.PLUGIN_PROPERTY_VALUE_TARGET_PLATFORM_ESM);
		// Only the plain project gets a participant, and a selection that includes a refused
		// project gets none at all.
		assertEquals(1, participants(processor(plain)).length);
		assertEquals(0, participants(processor(binary)).length);
		assertEquals(0, participants(processor(external)).length);
		assertEquals(0, participants(processor(plain, binary, external)).length);
		// the project is checked but no participant is enabled
		Shell shell = openWizard(binary);
		// The row is checked, yet the page stays incomplete.
		assertEquals("[OrdersBinary true] false", StudioDriver.ui(() -> rows(find(shell, Table.class)) + " " + complete(shell)));
	}

	@Test
	public void initialConditionsFailForMissingInaccessibleOrUnsyncedResources() throws Exception {
		IProject p = StudioDriver.importProject(INPUT, "OrdersCond"), closed = StudioDriver.importProject(INPUT, "OrdersCondClosed");
		closed.close(PM);
		// A file that does not exist gives a fatal error whose message says so, and a closed
		// project gives a fatal error about access.
		RefactoringStatus missing = processor(p.getFile("Processes/Missing.bwp")).checkInitialConditions(PM);
		assertTrue(missing.hasFatalError() && missing.getEntryWithHighestSeverity().getMessage().contains("does not exist"));
		RefactoringStatus inaccessible = processor(closed).checkInitialConditions(PM);
		assertTrue(inaccessible.hasFatalError() && inaccessible.getEntryWithHighestSeverity().getMessage().contains("not accessible"));
		// Moves the schema's modification time ten seconds ahead on disk without refreshing the
		// workspace; the check then reports an error.
		File file = p.getFile("Schemas/Orders.xsd").getLocation().toFile();
		file.setLastModified(file.lastModified() + 10000);
		assertTrue(processor(p).checkInitialConditions(PM).hasError());
	}

	@Test
	public void reportLevelComesFromTheSystemProperty() throws Exception {
		IProject project = StudioDriver.importProject(INPUT, "OrdersLevel");
		// Set only around perform and cleared in finally, so the level cannot affect the reports
		// of other tests.
		System.setProperty(LEVEL, "INFO");
		try {
			change(project).perform(PM);
		} finally {
			System.clearProperty(LEVEL);
		}
		String log = report(project);
		// With INFO set, the report has INFO entries and no DEBUG entries.
		assertTrue(log.contains(" INFO ") && !log.contains(" DEBUG "));
	}

	private static ActivityMigrationProcessor processor(Object... selected) {
		// Every processor in these tests is built this way, from a structured selection of
		// whatever is passed.
		return new ActivityMigrationProcessor(new StructuredSelection(selected), new BWProjectsRefactoringArguments(2));
	}

	/** The participants LTK loads for the processor, enabled by default as the wizard page does. */
	private static RefactoringParticipant[] participants(ActivityMigrationProcessor processor) throws Exception {
		RefactoringParticipant[] participants = processor.loadParticipants(new RefactoringStatus(), new SharableParticipants());
		for (RefactoringParticipant p : participants) {
			// Stores each participant's default enablement in the processor's arguments under the
			// participant's name.
			processor.getArguments().setEnabled(p.getName(), ((AbstractActivityMigrationParticipant) p).isDefaultEnabled());
		}
		return participants;
	}

	/** The project's change, as the participant builds it for LTK. */
	private static CompositeChange change(IProject project) throws Exception {
		// Takes the first participant, so the project must yield at least one. The casts expect a
		// composite root whose first child is this project's composite.
		Change root = participants(processor(project))[0].createChange(PM);
		assertEquals(Messages.getString("ActivityMigrationParticipant_rootChangeName"), root.getName());
		return (CompositeChange) ((CompositeChange) root).getChildren()[0];
	}

	private static Change child(CompositeChange change, Class<?> type, int index) {
		// Filters by type before skipping, so index counts only children of that type; get()
		// throws when there are fewer.
		return List.of(change.getChildren()).stream().filter(type::isInstance).skip(index).findFirst().get();
	}

	private static Shell openWizard(Object... selection) throws Exception {
		IObjectActionDelegate action = StudioDriver.projectAction();
		IAction item = StudioDriver.ui(() -> StudioDriver.select(action, selection));
		// asyncExec keeps run, which opens the wizard, from blocking the calling thread.
		StudioDriver.start().getDisplay().asyncExec(() -> action.run(item));
		return StudioDriver.wizardShell();
	}

	private static <T> T find(Composite c, Class<T> type) {
		for (Control child : c.getChildren()) {
			// Depth-first search in child order: a matching control wins, otherwise composites are
			// searched in turn. The first hit is returned, or null when there is none.
			T found = type.isInstance(child) ? type.cast(child) : child instanceof Composite ? find((Composite) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static List<String> rows(Table table) {
		List<String> rows = new ArrayList<>();
		for (TableItem item : table.getItems()) {
			// Each row becomes its text and check state, for example "OrdersR2a true".
			rows.add(item.getText() + " " + item.getChecked());
		}
		return rows;
	}

	/** Checks or unchecks a row as a click on its box does. */
	private static boolean check(Table table, int row, boolean checked) {
		table.getItem(row).setChecked(checked);
		// setChecked alone fires no event, so a Selection event with detail CHECK is sent to let
		// the page react as it does to a click.
		Event e = new Event();
		e.item = table.getItem(row);
		e.detail = SWT.CHECK;
		table.notifyListeners(SWT.Selection, e);
		// Always true, so the call can sit inside an && chain.
		return true;
	}

	private static boolean complete(Shell shell) {
		return ((IWizardContainer) shell.getData()).getCurrentPage().isPageComplete();
	}

	private static String files(Map<IProject, List<IFile>> map) {
		StringBuilder s = new StringBuilder();
		// Each project's paths are sorted so the string does not depend on the order of the
		// returned list.
		map.forEach((p, files) -> s.append(p.getName()).append('=').append(files.stream().map(f -> f.getFullPath().toString()).sorted().toList()));
		return "{" + s + "}";
	}

	private static String format(String key, Object... args) {
		return MessageFormat.format(Messages.getString(key), args);
	}

	private static String report(IProject project) throws Exception {
		// The report is RefactoringReport.log at the project root; one run of the change adds its
		// steps to it.
		return Files.readString(project.getFile("RefactoringReport.log").getLocation().toFile().toPath());
	}

	/** The process file as saved, read afresh. */
	private static Process load(IProject project, String name) {
		ResourceSet rs = new ResourceSetImpl();
		// Maps every extension to XMI, so the .bwp file is read as saved rather than through the
		// workspace's own model.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		IFile file = project.getFile("Processes/orders/" + name + ".bwp");
		return (Process) rs.getResource(URI.createFileURI(file.getLocation().toString()), true).getContents().get(0);
	}

	private static Activity activity(Process p, String name) {
		// name.equals tolerates activities without a name; get() throws when no activity matches.
		return BWProcessHelper.INSTANCE.getChildrenActivities(p).stream().filter(a -> name.equals(a.getName())).findFirst().get();
	}

	private static String type(Process p, String name) {
		return BWProcessHelper.INSTANCE.getActivityTypeId(activity(p, name));
	}

	private static String activities(Process p) {
		TreeSet<String> s = new TreeSet<>();
		// The TreeSet sorts entries by activity name, which gives a stable string to compare.
		BWProcessHelper.INSTANCE.getChildrenActivities(p).forEach(a -> s.add(a.getName() + " " + type(p, a.getName())));
		return s.toString();
	}

	private static String links(Process p) {
		TreeSet<String> s = new TreeSet<>();
		BWLinkHelper h = BWLinkHelper.INSTANCE;
		for (Link l : ((Flow) p.getActivity()).getLinks()) {
			BWLinkHelper.LinkInfo i = h.getLinkInfoFrom(l);
			// Label, type and design expression are appended only when present, giving for example
			// "Link2 PublishOrder->CheckInventoryPlugin SUCCESS".
			s.add(l.getName() + " " + i.getSourceActivity().getName() + "->" + i.getTargetActivity().getName()
					+ (l.getLabel() == null ? "" : " '" + l.getLabel() + "'") + (l.getType() == null ? "" : " " + l.getType())
					+ (h.getLinkDesignExpression(l) == null ? "" : " [" + h.getLinkDesignExpression(l) + "]"));
		}
		return s.toString();
	}

	private static View view(Process p, EObject element) {
		// Walks every object under the process diagram for the view whose element is the given
		// model object; null if none.
		for (java.util.Iterator<EObject> it = BWProcessHelper.INSTANCE.getDiagram(p).eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof View && ((View) o).getElement() == element) {
				return (View) o;
			}
		}
		return null;
	}

	private static Bounds bounds(Process p, String name) {
		// Activity views are nodes, and their layout constraint is cast to Bounds.
		return (Bounds) ((Node) view(p, activity(p, name))).getLayoutConstraint();
	}

	private static Edge edge(Process p, String link) {
		// Link views are edges; get() throws when no link has the name.
		return (Edge) view(p, ((Flow) p.getActivity()).getLinks().stream().filter(l -> link.equals(l.getName())).findFirst().get());
	}
}
