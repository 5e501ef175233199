/*
 * Binds the LTK processor-based refactoring to an ActivityMigrationProcessor, which the
 * constructor rejects when null, and returns that same processor typed as
 * ActivityMigrationProcessor, so callers need no cast.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common;

import org.eclipse.core.runtime.Assert;
import org.eclipse.ltk.core.refactoring.participants.ProcessorBasedRefactoring;

public class ActivityMigration extends ProcessorBasedRefactoring {

	protected ActivityMigrationProcessor migrationProcessor;
	
	public ActivityMigration(ActivityMigrationProcessor processor) {
		super(processor);
		Assert.isNotNull(processor);
		this.migrationProcessor = processor;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.ProcessorBasedRefactoring#getProcessor()
	 */
	@Override
	public ActivityMigrationProcessor getProcessor() {
		return migrationProcessor;
	}
}
