/* Stand-in for the Eclipse BPEL model (not served): a link of a flow, with the sources and targets naming it, and its design label and type. */
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Link extends ExtensibleElement {
	String getName();

	void setName(String name);

	EList<Source> getSources();

	EList<Target> getTargets();

	String getLabel();

	void setLabel(String label);

	String getType();

	void setType(String type);
}
