package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.cache.design.xsd.XsdCacheService;
import com.tibco.bw.core.design.model.DesignModelPlugin;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Messages;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.util.MigrationHelper;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;

/**
 * 
 * This class extends the {@link CompositeChange} to provide the Shared resource migration.
 *
 */
public class CreateSharedResourceChange extends CompositeChange {
	/** project */
	IProject project;
	/** logger*/
	ILogger logger;
	/** reference of the SRMigrator implementation */
	SharedResourceMigrator srRef;

	/**
	 * This is constructor for the {@link CreateSharedResourceChange} . It  appends the SRMigrator implementation to an existing CompositeChange call once passed as an argument.
	 * 
	 * @param project 
	 * 					current project context
	 * @param logger
	 * 					ILogger implementation  
	 * @param srRef
	 * 					SR migrator implementation
	 */
	public CreateSharedResourceChange(IProject project, ILogger logger,
			SharedResourceMigrator srRef) {
		super(Messages.getString("SRMigrationParticipant_rootChangeName"));
		this.project = project;
		this.logger = logger;
		this.srRef = srRef;
	}

	@Override
	public Change perform(IProgressMonitor pm) throws CoreException {

		// Child changes run first, and their undo is returned; the shared resource work below adds
		// no undo of its own.
		Change undoChange = super.perform(pm);
		try {
			
			pm.beginTask(getName(), 1);
			

			/* Get the editing domain */
			TransactionalEditingDomain ed = XpdResourcesPlugin.getDefault()
					.getEditingDomain();
			// writeResource runs inside a RecordingCommand on the shared editing domain so that
			// any model changes it makes happen within a write transaction.
			final RecordingCommand recordingCommand = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					srRef.writeResource(project, logger);
					try {
						// The refresh comes before the cache reload so that the workspace sees the
						// files just written when the XSD cache rebuilds.
						project.refreshLocal(IResource.DEPTH_INFINITE,
								new NullProgressMonitor());
					} catch (CoreException e) {
						// Failures are logged and not rethrown, so the cache reload still runs.
						MigrationHelper.logMsg(logger, "ERROR", "Exception",
								new Object[] { e.getMessage() });
					}

					// reload the XSD cache for the project
					DesignModelPlugin plugin = DesignModelPlugin.getDefault();
					XsdCacheService xsdCacheService = plugin
							.getXsdCacheService();

					// If there is no cache service, the reload is skipped.
					if (xsdCacheService != null) {
						try {
							xsdCacheService.reloadProject(project);
						} catch (CacheException ce) {
							MigrationHelper.logMsg(logger, "ERROR",
									"Exception", new Object[] { ce.getMessage() });
						}
					}

				}
			};

			// trigger the command
			ed.getCommandStack().execute(recordingCommand);
		} finally {
			// Runs even when the command throws, so the monitor is always closed.
			pm.done();
		}
		return undoChange;

	}
}
