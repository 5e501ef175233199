/* Stand-in for the host product's migration API: the context while an activity of a process is migrated. */
package com.tibco.bw.migration;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Process;

public interface IMigrationContextExtension extends IMigrationContext {

	/** The 6.x process being built. */
	Process get6xProcess();

	/** The process or scope enclosing the activity being migrated. */
	ExtensibleElement getActivityScope();
}
