package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.util.MigrationHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;

/**
 * This class appends the {@link ILogger} close operation call once passed as an argument.
 * 
 *
 */
public class SaveLogFileChange extends CompositeChange {
	ILogger logger;
	IProject project;
	public SaveLogFileChange(ILogger logger, IProject project) {
		super("Save log file");
		this.logger = logger;
		this.project = project;
	}

	@Override
	public Change perform(IProgressMonitor pm) throws CoreException {
		try {
		Change undoChange = super.perform(pm);	
		
		pm.beginTask(getName(), 1);
		
		try {
			// Depth one picks up files directly in the project folder, such as a report written
			// there.
			project.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
			}
		catch(CoreException e)
		{
			MigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});

		}
			return undoChange;
		} finally {
			// Runs even if a child change throws. Closes the shared report generator after the child
			// changes, so their log output reaches the file before it is released.
			ILogger.refactorReportGenerator.close();
			pm.done();
		}
	}
}
