/* Stand-in for the Eclipse BPEL model (not served): a process with its root activity, variables and imports. */
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Process extends ExtensibleElement {
	String getName();

	void setName(String name);

	Activity getActivity();

	Variables getVariables();

	void setVariables(Variables variables);

	EList<Import> getImports();
}
