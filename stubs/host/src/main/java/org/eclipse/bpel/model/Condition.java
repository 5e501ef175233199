/* Stand-in for the Eclipse BPEL model (not served): a transition condition, as the design-time and the run-time XPath expression. */
package org.eclipse.bpel.model;

public interface Condition extends ExtensibleElement {
	String getDesignExpression();

	void setDesignExpression(String expression);

	String getRuntimeExpression();

	void setRuntimeExpression(String expression);
}
