/* Stand-in for the Eclipse BPEL model (not served): the catch-all branch of a fault handler and its activity. */
package org.eclipse.bpel.model;

public interface CatchAll extends ExtensibleElement {
	Activity getActivity();
}
