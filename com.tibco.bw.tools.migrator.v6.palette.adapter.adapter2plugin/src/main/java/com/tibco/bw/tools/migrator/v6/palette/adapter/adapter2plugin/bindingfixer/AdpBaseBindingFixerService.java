package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.StylesheetBinding;

/**
 * Adapter Invoke and Adapter Request Response activity has lots in common, many of 
 * them could be shared.
 * 
 * This class defines the common theme of such activities' binding fixer. Actually,
 * the binding fixer aims to repair the binding xslt and is designed to be shareable among 
 * each adapter activities.
 *
 */
public abstract class AdpBaseBindingFixerService {
	
	/**
	 * Stays null until setActivityReport is called, since nothing in this class assigns it
	 * otherwise.
	 */
	private ActivityReport activityReport;
	
	
	public ActivityReport getActivityReport() {
		return activityReport;
	}

	public void setActivityReport(ActivityReport activityReport) {
		this.activityReport = activityReport;
	}

	/**
	 * repair the binding xslt 
	 * 
	 * @param mc the migration context
	 * @param sb StylesheetBinding
	 * @return StylesheetBinding returned
	 */
	public abstract StylesheetBinding repair(IMigrationContext mc, StylesheetBinding sb);

	/**
	 * Works on the XSLT as a plain string, unlike repair; the report comes as an argument, not
	 * from the stored field.
	 */
	public abstract String replaceAll(IMigrationContext mc, String xslt, ActivityReport report);
	
}
