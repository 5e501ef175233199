/* Stand-in for the design studio's BPEL extension activity: a palette activity with its type id, configuration, input mapping (XSLT), input/output variable names and fault handler. */
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.FaultHandler;

import com.tibco.bw.model.activityconfig.Configuration;

public interface ActivityExtension extends Activity {
	String getActivityTypeId();

	void setActivityTypeId(String typeId);

	Configuration getConfiguration();

	void setConfiguration(Configuration configuration);

	String getInputBinding();

	void setInputBinding(String xslt);

	void setRuntimeInputBinding(String xslt);

	String getInputVariable();

	void setInputVariable(String name);

	String getOutputVariable();

	void setOutputVariable(String name);

	FaultHandler getFaultHandler();
}
