/* Stand-in for the Eclipse BPEL model (not served): the incoming link ends of an activity. */
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Targets extends ExtensibleElement {
	EList<Target> getChildren();
}
