/*
 * Stand-in for the host product's design API: a 6.x process property. It lives among the process's
 * variables (as a BPEL variable) with its type and default value.
 */
package com.tibco.bw.design.util;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Variable;

public interface ProcessProperty extends Variable {

	void setType(QName type);

	String getDefaultValue();

	void setDefaultValue(String defaultValue);
}
