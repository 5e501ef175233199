/* Stand-in for the Eclipse BPEL model (not served): an activity's incoming end of a link. */
package org.eclipse.bpel.model;

public interface Target extends ExtensibleElement {
	Link getLink();

	void setLink(Link link);
}
