/*
 * Workbench object action that opens the activity migration wizard on the current selection. It is
 * enabled only when a shell is known and the selection holds an accessible project. setActivePart
 * supplies the shell, and selectionChanged remembers the last structured selection. Each run
 * builds fresh refactoring arguments and a new wizard.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common;

import com.tibco.bw.core.design.resource.refactoring.participant.BWProjectsRefactoringArguments;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class Adp2pluginMigrationAction implements IObjectActionDelegate {
	protected IStructuredSelection structuredSelection;
	protected Shell shell;

	public void run(IAction action) {

		// A missing selection becomes an empty one, so the wizard still opens and its page lists
		// no rows.
		IStructuredSelection selection = structuredSelection != null ? structuredSelection : new StructuredSelection();

		BWProjectsRefactoringArguments arguments = new BWProjectsRefactoringArguments(2);
		ActivityMigrationWizard wizard = new ActivityMigrationWizard(selection, arguments,
				Messages.getString("ActivityMigrationWizard_title"), 
				Messages.getString("ActivityMigrationWizard_title"));

		RefactoringWizardOpenOperation open = new RefactoringWizardOpenOperation(wizard);
		try {
			open.run(shell, Messages.getString("ActivityMigrationWizard_title"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		boolean enabled = false;
		if (selection instanceof IStructuredSelection) {
			// A non-structured selection keeps the previously stored structured selection.
			structuredSelection = (IStructuredSelection) selection;
		}
		// Without a shell from setActivePart the action stays disabled, whatever the selection.
		if (shell != null && structuredSelection != null) {
			Iterator<?> itor = structuredSelection.iterator();
			while (itor.hasNext()) {
				Object element = itor.next();
				if (element instanceof IProject) {
					IProject project = (IProject) element;
					if (project != null && project.isAccessible()) {
						enabled = true;
						break;
					}
				}
			}
		}
		action.setEnabled(enabled);
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
		// Falls back to the default shell when the part's site gives none.
		if (shell == null) {
			shell = DisplayUtils.getDefaultShell();
		}
	}

}
