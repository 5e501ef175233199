/* Stand-in for the Eclipse BPEL model (not served): a scope with its own variables. */
package org.eclipse.bpel.model;

public interface Scope extends Activity {
	Variables getVariables();
}
