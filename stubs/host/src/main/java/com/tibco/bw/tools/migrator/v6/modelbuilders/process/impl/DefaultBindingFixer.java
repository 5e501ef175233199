/*
 * Stand-in for the host product's default fixer of XSLT bindings: the migration tool sets the report
 * of the activity whose input mapping it fixes, then calls repair and replaceAll. By default both
 * leave the mapping as it is.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.StylesheetBinding;

public class DefaultBindingFixer {

	private ActivityReport activityReport;

	public ActivityReport getActivityReport() {
		return activityReport;
	}

	public void setActivityReport(ActivityReport activityReport) {
		this.activityReport = activityReport;
	}

	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
		return stylesheet;
	}

	public String replaceAll(IMigrationContext context, String xslt, ActivityReport report) {
		return xslt;
	}
}
