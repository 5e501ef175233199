package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;

import org.eclipse.core.resources.IProject;

/**
 * This interface is invoked for SharedResource migration.
 * The method  {@link #writeResource(IProject project, ILogger logger)} can be implemented to add required entries to SharedResource .
 * 
 *
 */
public interface SharedResourceMigrator {

	/**
	 * This method shall be invoked for SharedResource migration.
	 * @param project The Project which is under migration.
	 * @param logger Instance of {@link ILogger} to be set against SharedResource file.
	 */
	public void writeResource(IProject project, ILogger logger);

}
