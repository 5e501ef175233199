/* Stand-in for the GMF runtime UI (not served): finds the display and a shell to parent dialogs. */
package org.eclipse.gmf.runtime.common.ui.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class DisplayUtils {

	/** The current thread's display, else the workbench's, else the default one. */
	public static Display getDisplay() {
		Display display = Display.getCurrent();
		if (display == null) {
			display = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getDisplay() : Display.getDefault();
		}
		return display;
	}

	/** The active shell, else the shell of the active or first workbench window; call on the UI thread. */
	public static Shell getDefaultShell() {
		Shell shell = getDisplay().getActiveShell();
		if (shell == null && PlatformUI.isWorkbenchRunning()) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
			if (window == null && windows.length > 0) {
				window = windows[0];
			}
			shell = window == null ? null : window.getShell();
		}
		return shell;
	}
}
