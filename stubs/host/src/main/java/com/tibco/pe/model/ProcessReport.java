/* Stand-in for the host product's 5.x process model: a process with its starter and activities. */
package com.tibco.pe.model;

import java.util.ArrayList;
import java.util.List;

public class ProcessReport {

	private final String name;
	private ActivityReport starter;
	private final List<ActivityReport> activities = new ArrayList<>();

	public ProcessReport(String name) {
		this.name = name;
	}

	/** The process file name, e.g. Orders.process. */
	public String getName() {
		return name;
	}

	public ActivityReport getStarter() {
		return starter;
	}

	public void setStarter(ActivityReport starter) {
		this.starter = starter;
	}

	/** The activities after the starter, in file order. */
	public List<ActivityReport> getActivities() {
		return activities;
	}
}
