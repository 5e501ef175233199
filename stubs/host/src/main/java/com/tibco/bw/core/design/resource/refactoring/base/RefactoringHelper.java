/* Stand-in for the design studio's refactoring helper: editing domains, resource order, and process editors closed for a refactoring and reopened after it. */
package com.tibco.bw.core.design.resource.refactoring.base;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.progress.UIJob;

public class RefactoringHelper {

	public static final RefactoringHelper INSTANCE = new RefactoringHelper();

	public static final String PROCESS_EDITOR_ID = "com.tibco.bw.core.design.process.editor.diagram.part.BWDiagramEditorID";

	private final Map<IWorkbenchPage, List<IEditorInput>> pendingEditors = new HashMap<>();

	/** The editing domain of the object's resource set; null when it has none. */
	public TransactionalEditingDomain getEditingDomain(EObject object) {
		return TransactionUtil.getEditingDomain(object);
	}

	public synchronized void addPendingEditors(Map<IWorkbenchPage, List<IEditorInput>> editors) {
		editors.forEach((page, inputs) -> pendingEditors.computeIfAbsent(page, p -> new ArrayList<>()).addAll(inputs));
	}

	/** Sorts by workspace path. */
	public void sortIResources(List<? extends IResource> resources) {
		resources.sort(Comparator.comparing(r -> r.getFullPath().toString()));
	}

	/** Reopens the pending process editors in the UI thread after the delay. */
	public synchronized void scheduleOpenPendingEditors(int delayMillis) {
		if (pendingEditors.isEmpty()) {
			return;
		}
		Map<IWorkbenchPage, List<IEditorInput>> editors = new HashMap<>(pendingEditors);
		pendingEditors.clear();
		new UIJob("Reopen process editors") {
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				IStatus status = Status.OK_STATUS;
				for (Map.Entry<IWorkbenchPage, List<IEditorInput>> e : editors.entrySet()) {
					for (IEditorInput input : e.getValue()) {
						try {
							e.getKey().openEditor(input, PROCESS_EDITOR_ID);
						} catch (PartInitException ex) {
							status = ex.getStatus();
						}
					}
				}
				return status;
			}
		}.schedule(delayMillis);
	}
}
