/* Stand-in for the host product's 5.x process model: the report of one activity of a process. */
package com.tibco.pe.model;

import com.tibco.xml.schema.SmParticleTerm;

public class ActivityReport {

	private final ProcessReport parent;
	private final Activity activity;
	private final SmParticleTerm inputType;
	private final SmParticleTerm outputType;

	public ActivityReport(ProcessReport parent, Activity activity, SmParticleTerm inputType, SmParticleTerm outputType) {
		this.parent = parent;
		this.activity = activity;
		this.inputType = inputType;
		this.outputType = outputType;
	}

	public Activity getActivity() {
		return activity;
	}

	public Activity getActivityDefinition() {
		return activity;
	}

	/** For a starter's report: the activity that starts the process. */
	public Activity getEventSource() {
		return activity;
	}

	public ProcessReport getParentReport() {
		return parent;
	}

	public SmParticleTerm getActivityInputType() {
		return inputType;
	}

	public SmParticleTerm getActivityOutputType() {
		return outputType;
	}
}
