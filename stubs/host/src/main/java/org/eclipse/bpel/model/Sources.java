/* Stand-in for the Eclipse BPEL model (not served): the outgoing link ends of an activity. */
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Sources extends ExtensibleElement {
	EList<Source> getChildren();
}
