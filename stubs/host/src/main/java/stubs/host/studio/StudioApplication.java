/* Stand-in for the design studio's launcher: the real Eclipse workbench run as an Eclipse application
 * (resource perspective, IDE adapters); postStartup hands over to StudioDriver. */
package stubs.host.studio;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;

public class StudioApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective";
				}

				public void initialize(IWorkbenchConfigurer configurer) {
					super.initialize(configurer);
					IDE.registerAdapters();
				}

				public void postStartup() {
					StudioDriver.STARTED.countDown();
				}
			});
			// The workbench's return code is dropped: a restart request ends with EXIT_OK here,
			// where the Eclipse IDE application answers EXIT_RESTART.
			return EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	public void stop() {
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbench workbench = PlatformUI.getWorkbench();
			workbench.getDisplay().syncExec(() -> workbench.close());
		}
	}
}
