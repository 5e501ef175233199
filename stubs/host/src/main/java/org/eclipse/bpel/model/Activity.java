/* Stand-in for the Eclipse BPEL model (not served): an activity with its incoming (targets) and outgoing (sources) links. */
package org.eclipse.bpel.model;

public interface Activity extends ExtensibleElement {
	String getName();

	void setName(String name);

	Targets getTargets();

	void setTargets(Targets targets);

	Sources getSources();

	void setSources(Sources sources);
}
