/* Stand-in for the design studio's refactoring base: an LTK change of an EMF model element; after the change its resource (process file) is saved. */
package com.tibco.bw.core.design.resource.refactoring.base;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

import com.tibco.xpd.resources.XpdResourcesPlugin;

public abstract class BaseEMFChange extends Change {

	private final EObject element;

	protected BaseEMFChange(EObject element) {
		this.element = element;
	}

	protected abstract Change performChange(IProgressMonitor pm) throws CoreException;

	@Override
	public Change perform(IProgressMonitor pm) throws CoreException {
		Change undo = performChange(pm);
		if (element.eResource() != null) {
			XpdResourcesPlugin.getDefault().save(element.eResource());
		}
		return undo;
	}

	@Override
	public void initializeValidationData(IProgressMonitor pm) {
	}

	/** Valid while the element is still in a resource. */
	@Override
	public RefactoringStatus isValid(IProgressMonitor pm) {
		return element.eResource() != null ? new RefactoringStatus()
				: RefactoringStatus.createFatalErrorStatus("The model element is no longer loaded");
	}

	@Override
	public Object getModifiedElement() {
		return element;
	}
}
