/* Stand-in for the Eclipse BPEL model (not served): a named variable. */
package org.eclipse.bpel.model;

public interface Variable extends ExtensibleElement {
	String getName();

	void setName(String name);
}
