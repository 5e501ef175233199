/* Stand-in for the design studio's resource runtime: the loaded model of a workspace file. */
package com.tibco.xpd.resources;

import org.eclipse.emf.ecore.EObject;

public interface WorkingCopy {
	EObject getRootElement();
}
