/* Stand-in for the Eclipse BPEL model (not served): an activity's outgoing end of a link, with its transition condition. */
package org.eclipse.bpel.model;

public interface Source extends ExtensibleElement {
	Link getLink();

	void setLink(Link link);

	Condition getTransitionCondition();

	void setTransitionCondition(Condition condition);
}
