/*
 * Sample partner plug-in for the refactoring: its shared resource, the ADB plug-in connection,
 * written into the project as Resources/<project>ADBConnection.adbPluginResource.
 */
package stubs.partners.refactor;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SharedResourceMigrator;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;

/**
 * Writes a one-line connection element, named after the project, into Resources, creating the
 * folder or file or overwriting it, and logs success or the CoreException.
 */
public class PluginSharedResource implements SharedResourceMigrator {

	public void writeResource(IProject project, ILogger logger) {
		String text = "<adbPluginConnection name=\"" + project.getName() + "ADBConnection\" project=\"" + project.getName()
				+ "\"/>\n";
		try {
			IFolder folder = project.getFolder("Resources");
			if (!folder.exists()) {
				folder.create(true, true, null);
			}
			IFile file = folder.getFile(project.getName() + "ADBConnection.adbPluginResource");
			ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
			if (file.exists()) {
				file.setContents(in, true, false, null);
			} else {
				file.create(in, true, null);
			}
			logger.info("ADB plug-in: wrote " + file.getProjectRelativePath());
		} catch (CoreException e) {
			logger.error("ADB plug-in: cannot write its shared resource", e);
		}
	}
}
