/* Stand-in for the Eclipse BPEL model (not served): a fault handler with its catch-all branch. */
package org.eclipse.bpel.model;

public interface FaultHandler extends ExtensibleElement {
	CatchAll getCatchAll();
}
