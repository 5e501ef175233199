/* Stand-in for the design studio's start and its project explorer: launches the real workbench
 * (StudioApplication), brings a project into the workspace and runs the project popup-menu action on it
 * as the explorer's menu item does. `refactor <project dir> [--finish]` is the driver's command. */
package stubs.host.studio;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.osgi.service.application.ApplicationDescriptor;

public final class StudioDriver {
	static final CountDownLatch STARTED = new CountDownLatch(1);
	private static boolean launched;

	private StudioDriver() {
	}

	/** Launches the studio application once (the platform must be booted) and waits for its postStartup. */
	public static synchronized IWorkbench start() throws Exception {
		if (!launched) {
			BundleContext ctx = FrameworkUtil.getBundle(StudioDriver.class).getBundleContext();
			ServiceReference<ApplicationDescriptor> ref = ctx
					.getServiceReferences(ApplicationDescriptor.class, "(service.pid=stubs.host.studio)").iterator().next();
			ctx.getService(ref).launch(null);
			launched = true;
		}
		if (!STARTED.await(3, TimeUnit.MINUTES)) {
			throw new IllegalStateException("the workbench did not start");
		}
		return PlatformUI.getWorkbench();
	}

	/** Runs code on the UI thread of the running studio (launched first if needed) and returns its result. */
	public static <T> T ui(Callable<T> code) throws Exception {
		Object[] result = new Object[2];
		start().getDisplay().syncExec(() -> {
			try {
				result[0] = code.call();
			} catch (Throwable t) {
				result[1] = t;
			}
		});
		if (result[1] instanceof Exception) {
			throw (Exception) result[1];
		} else if (result[1] != null) {
			throw (Error) result[1];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Copies a project folder (with its .project) into the workspace and creates and opens it there, under the name when one is given. */
	public static IProject importProject(File dir, String name) throws Exception {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IProjectDescription desc = ws.loadProjectDescription(
				org.eclipse.core.runtime.Path.fromOSString(new File(dir, ".project").getAbsolutePath()));
		if (name != null) {
			desc.setName(name);
		}
		IProject project = ws.getRoot().getProject(desc.getName());
		if (project.exists()) {
			project.delete(true, true, null);
		}
		Path from = dir.toPath(), to = ws.getRoot().getLocation().append(desc.getName()).toFile().toPath();
		try (var files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path q = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(q);
				} else {
					Files.copy(p, q);
				}
			}
		}
		desc.setLocation(null);
		project.create(desc, null);
		project.open(null);
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		return project;
	}

	/** Instantiates the action of the popup-menu contribution on projects, as the explorer's menu does. */
	public static IObjectActionDelegate projectAction() throws CoreException {
		for (IConfigurationElement c : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.popupMenus")) {
			if ("org.eclipse.core.resources.IProject".equals(c.getAttribute("objectClass"))) {
				for (IConfigurationElement a : c.getChildren("action")) {
					return (IObjectActionDelegate) a.createExecutableExtension("class");
				}
			}
		}
		throw new IllegalStateException("no popup-menu action on projects");
	}

	/** On the UI thread: gives the delegate the active part (a view of the active page) and the selection; answers the menu item. */
	public static IAction select(IObjectActionDelegate delegate, Object... selected) throws Exception {
		IAction item = new Action() {
		};
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IWorkbenchPart part = page.getActivePart() != null ? page.getActivePart() : page.showView(IPageLayout.ID_PROBLEM_VIEW);
		delegate.setActivePart(item, part);
		delegate.selectionChanged(item, new StructuredSelection(selected));
		return item;
	}

	/** Waits for the refactoring wizard's dialog and answers its shell. */
	public static Shell wizardShell() throws Exception {
		for (int i = 0; i < 600; i++) {
			Shell s = ui(() -> {
				for (Shell shell : PlatformUI.getWorkbench().getDisplay().getShells()) {
					if (!shell.isDisposed() && shell.getData() instanceof IWizardContainer) {
						return shell;
					}
				}
				return null;
			});
			if (s != null) {
				return s;
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("no wizard opened");
	}

	/** On the UI thread: presses the first enabled dialog button with one of the ids; answers whether one was pressed. */
	public static boolean press(Composite c, int... ids) {
		for (Control child : c.getChildren()) {
			if (child instanceof Button && child.isEnabled() && child.isVisible()) {
				for (int id : ids) {
					if (Integer.valueOf(id).equals(child.getData())) {
						child.notifyListeners(SWT.Selection, new Event());
						return true;
					}
				}
			} else if (child instanceof Composite && press((Composite) child, ids)) {
				return true;
			}
		}
		return false;
	}

	/** Waits until the wizard closes; with finish, presses its Finish (or OK) button whenever it is enabled. */
	public static void awaitClose(Shell shell, boolean finish) throws Exception {
		long end = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(finish ? 5 : 600);
		while (!ui(shell::isDisposed)) {
			if (System.currentTimeMillis() > end) {
				throw new IllegalStateException("the wizard did not close");
			}
			if (finish) {
				ui(() -> shell.isDisposed() || press(shell, IDialogConstants.FINISH_ID, IDialogConstants.OK_ID));
			}
			Thread.sleep(300);
		}
	}

	/** The explorer's menu item on a project dir: opens the wizard; finish presses Finish / OK until it closes. */
	public static IProject refactor(File dir, boolean finish) throws Exception {
		IProject project = importProject(dir, null);
		Map<IFile, Long> stamps = new HashMap<>();
		project.accept(r -> {
			if (r instanceof IFile && "bwp".equals(r.getFileExtension())) {
				stamps.put((IFile) r, r.getLocalTimeStamp());
			}
			return true;
		});
		IObjectActionDelegate delegate = projectAction();
		IAction item = ui(() -> select(delegate, project));
		if (!item.isEnabled()) {
			throw new IllegalStateException("the action is not enabled on " + project.getName());
		}
		start().getDisplay().asyncExec(() -> delegate.run(item));
		Shell shell = wizardShell();
		System.out.println("Refactoring wizard open over project " + project.getName()
				+ (finish ? "; pressing Finish" : "; press Finish (or Cancel) in the wizard"));
		awaitClose(shell, finish);
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		IFile report = project.getFile("RefactoringReport.log");
		System.out.println("Report: " + (report.exists() ? report.getLocation() : "none"));
		List<String> changed = new ArrayList<>();
		stamps.forEach((f, t) -> {
			if (f.getLocalTimeStamp() != t) {
				changed.add(f.getLocation().toString());
			}
		});
		changed.sort(null);
		System.out.println("Changed process files: " + (changed.isEmpty() ? "none" : ""));
		changed.forEach(f -> System.out.println("  " + f));
		return project;
	}

	/** `refactor <project dir> [--finish]`, after HostDriver.boot(): runs the menu item, then closes the studio. */
	public static void main(String... args) throws Exception {
		try {
			refactor(new File(args[0]), args.length > 1 && "--finish".equals(args[1]));
		} finally {
			ui(() -> PlatformUI.getWorkbench().close());
		}
	}
}
