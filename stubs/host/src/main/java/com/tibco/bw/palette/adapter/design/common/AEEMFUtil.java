/* Stand-in for the host product's adapter palette design helpers: workspace look-ups. */
package com.tibco.bw.palette.adapter.design.common;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class AEEMFUtil {
	/** The workspace project located at the path; else the project named after its last segment. */
	public static IProject getProjectFromFilePath(String osPath) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IPath path = Path.fromOSString(osPath);
		for (IProject project : root.getProjects()) {
			if (path.equals(project.getLocation())) {
				return project;
			}
		}
		return root.getProject(path.lastSegment());
	}
}
