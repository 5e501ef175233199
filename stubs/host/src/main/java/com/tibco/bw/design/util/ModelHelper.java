/* Stand-in for the host product's design utilities: updates the activity report of an activity
 * in a write transaction of its own. */
package com.tibco.bw.design.util;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class ModelHelper {

	public static final ModelHelper INSTANCE = new ModelHelper();

	/** Same update as ProcessReportUtils.updateReport, run in the activity's editing domain when it has one. */
	public void updateActivityReport(final EObject activity) {
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(activity);
		if (domain == null) {
			ProcessReportUtils.updateReport(activity);
			return;
		}
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				ProcessReportUtils.updateReport(activity);
			}
		});
	}
}
