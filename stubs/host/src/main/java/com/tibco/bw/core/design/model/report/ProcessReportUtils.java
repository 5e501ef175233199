/*
 * Stand-in for the design studio's process report: what the process holds for each activity. The
 * stand-in's report is the activity's input and output variables: an activity added to a process
 * gets them (named <activity>-input and <activity>-output unless it names them already).
 */
package com.tibco.bw.core.design.model.report;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EObject;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;

public class ProcessReportUtils {

	/** Fails (IllegalArgumentException) for an object that is not a palette activity in a process. */
	public static void updateReport(EObject object) {
		Activity activity = BWProcessHelper.INSTANCE.getActivity(object);
		Process process = BWProcessHelper.process(activity);
		if (!(activity instanceof ActivityExtension) || process == null) {
			throw new IllegalArgumentException("Not a palette activity in a process: " + object);
		}
		ActivityExtension a = (ActivityExtension) activity;
		if (a.getInputVariable() == null) {
			a.setInputVariable(a.getName() + "-input");
		}
		if (a.getOutputVariable() == null) {
			a.setOutputVariable(a.getName() + "-output");
		}
		if (process.getVariables() == null) {
			process.setVariables(BPELFactory.eINSTANCE.createVariables());
		}
		for (String name : new String[] { a.getInputVariable(), a.getOutputVariable() }) {
			if (BWProcessHelper.INSTANCE.getVariable(process, name) == null) {
				Variable v = BPELFactory.eINSTANCE.createVariable();
				v.setName(name);
				process.getVariables().getChildren().add(v);
			}
		}
	}
}
