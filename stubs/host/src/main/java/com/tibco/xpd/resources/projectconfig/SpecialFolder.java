/* Stand-in for the design studio's project configuration: a special folder node of a project. */
package com.tibco.xpd.resources.projectconfig;

import org.eclipse.core.resources.IFolder;

public interface SpecialFolder {
	IFolder getFolder();
}
