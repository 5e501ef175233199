/* Stand-in for the Eclipse BPEL model (not served): the variables of a process or scope. */
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Variables extends ExtensibleElement {
	EList<Variable> getChildren();
}
