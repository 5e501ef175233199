/*
 * Drives the activity migration refactoring from a structured selection. The processor first
 * checks that each selected workspace resource is in sync, exists and is accessible. It then finds
 * participants through a dedicated extension point and hands them the shared arguments. The
 * selection can be replaced after construction, and the wizard page does this from its checked
 * list, so getElements, isApplicable and loadParticipants all read the latest selection. The
 * processor returns null from createChange, and its final conditions always pass.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common;

import com.tibco.bw.core.design.resource.refactoring.participant.BWProjectsRefactoringArguments;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.participant.AbstractActivityMigrationParticipant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.IParticipantDescriptorFilter;
import org.eclipse.ltk.core.refactoring.participants.ParticipantExtensionPoint;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.ltk.core.refactoring.resource.Resources;
import org.eclipse.ltk.internal.core.refactoring.resource.ResourceProcessors;

public class ActivityMigrationProcessor extends RefactoringProcessor {

	/**
	 * The selection containing the resources to be refactored.
	 */
    protected IStructuredSelection selection;

    /**
     * The refactoring arguments used to configure the refactoring participants.
     */
    protected BWProjectsRefactoringArguments arguments;

	public IStructuredSelection getSelection() {
		return selection;
	}

	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}

	public BWProjectsRefactoringArguments getArguments() {
		return arguments;
	}

	public void setArguments(BWProjectsRefactoringArguments arguments) {
		this.arguments = arguments;
	}

	/**
	 * Returned by getIdentifier to name this processor.
	 */
	public static final String ID = "com.tibco.bw.refactoring.adapter2plugin.palette.common.ActivityMigrationProcessor"; //$NON-NLS-1$

	public static final String PLUGIN_ID = "com.tibco.bw.refactoring.adapter2plugin.palette.common";
	
	/**
	 * Not final, but it is read once when activityMigrationExtensionPoint is initialised at class
	 * load, so reassigning it later does not change which extension point is consulted.
	 */
	public static String ACTIVITY_MIGRATION_PARTICIPANT = "adp2pluginMigrationParticipant";

	/**
	 * Extension point identified by PLUGIN_ID and ACTIVITY_MIGRATION_PARTICIPANT, with
	 * AbstractActivityMigrationParticipant given as the type its participants are checked against.
	 */
	public static ParticipantExtensionPoint activityMigrationExtensionPoint = new ParticipantExtensionPoint(PLUGIN_ID, ACTIVITY_MIGRATION_PARTICIPANT, AbstractActivityMigrationParticipant.class);

	/**
	 * Constructor.
	 * 
	 * @param selection
	 *            :The selection for the refactoring processor
	 * @param arguments
	 *            :The arguments for the refactoring participants
	 */
	public ActivityMigrationProcessor(IStructuredSelection selection, BWProjectsRefactoringArguments arguments) {
		// Both values may be null here; a null selection makes getElements empty and isApplicable
		// false, while loadParticipants writes into arguments whenever the selection is non-empty.
		super();
		this.selection = selection;
		this.arguments = arguments;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor
	 * #checkFinalConditions(org.eclipse.core.runtime.IProgressMonitor,
	 * org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws CoreException, OperationCanceledException {
		// Reports a single unit of work and returns an empty OK status; the finally block closes
		// the monitor on every path.
		pm.beginTask("", 1); //$NON-NLS-1$
		try {
			return new RefactoringStatus();
		} finally {
			pm.done();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor
	 * #checkInitialConditions(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		// Check if the selected resources are in sync with the file system
		// and if they are accessible and available
		if (selection != null) {
			// Checks run in the order sync, existence, accessibility, and the first resource
			// failing any of them ends the loop with that status; elements that are not IResource
			// are skipped, so a selection holding only such elements passes.
			for (Iterator<?> itor = selection.iterator(); itor.hasNext();) {
				Object selectedElement = itor.next();
				if (selectedElement instanceof IResource) {
					IResource iResource = (IResource) selectedElement;
					IStatus status = Resources.checkInSync(iResource);
					if (!status.isOK()) {
						// Converts the non-OK sync status into a refactoring status.
						return RefactoringStatus.create(status);
					} else if (!iResource.exists()) {
						return RefactoringStatus.createFatalErrorStatus("Resource ["
								+ iResource.getFullPath().toPortableString() + "] does not exist.");
					} else if (!iResource.isAccessible()) {
						return RefactoringStatus.createFatalErrorStatus("Resource ["
								+ iResource.getFullPath().toPortableString() + "] is not accessible.");
					}
				}
			}
		}
		// Reached when the selection is null or when every resource passed all three checks.
		return new RefactoringStatus();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor#createChange
	 * (org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		pm.beginTask("", 1);
		pm.done();
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor
	 * #getElements()
	 */
	public Object[] getElements() {
		// Returns the array form of the current selection, so after the wizard page narrows it
		// this lists only the checked items; a null selection gives an empty array rather than
		// null.
		return selection != null ? selection.toArray() : new Object[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor#getIdentifier
	 * ()
	 */
	public String getIdentifier() {
		return ID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor
	 * #getProcessorName()
	 */
	public String getProcessorName() {
		return Messages.getString("ActivityMigrationProcessor_name");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor
	 * #isApplicable()
	 */
	public boolean isApplicable() throws CoreException {
		// For example, an empty StructuredSelection set by the wizard page makes this false.
		if (selection != null && !selection.isEmpty()) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor
	 * #loadParticipants(org.eclipse.ltk.core.refactoring.RefactoringStatus,
	 * org.eclipse.ltk.core.refactoring.participants
	 * .SharableParticipants)
	 */
	public RefactoringParticipant[] loadParticipants(RefactoringStatus status, SharableParticipants sharedParticipants)
			throws CoreException {
		List<RefactoringParticipant> result = new ArrayList<RefactoringParticipant>();

		// Only load the refactoring participants if the selection is not empty				
				if (selection != null && !selection.isEmpty()) {
					String[] natures = null;
					List<IResource> resources = new ArrayList<IResource>();
					// Collects distinct IResource elements in selection order; the contains check
					// drops duplicates, and other element types are ignored.
					for (Iterator<?> itor = selection.iterator(); itor.hasNext();) {
						Object selectedElement = itor.next();
						if (selectedElement instanceof IResource) {
							IResource iResource = (IResource) selectedElement;
							if (!resources.contains(iResource)) {
								resources.add(iResource);
							}
						}
					}

					// Compute the affected natures for the participants
					if (!resources.isEmpty()) {
						// Natures are computed over all distinct resources together; when no
						// resource was selected, natures stay null and are replaced by an empty
						// array below, so the lookup always gets a non-null array.
						natures = ResourceProcessors.computeAffectedNatures(resources
								.toArray(new IResource[resources.size()]));
					}
					if (natures == null) {
						natures = new String[0];
					}

					// Set the selection in the arguments object
					arguments.setSelection(selection);

					// Load the refactoring participants
					result.addAll(Arrays.asList(loadActivityMigrationParticipants(status, this, selection, arguments,
							null, natures, sharedParticipants)));
				}

		// Empty when the selection is null or empty; otherwise it holds every participant the
		// extension point returned for the whole selection, which is passed as the element rather
		// than each resource in turn.
		return result.toArray(new RefactoringParticipant[result.size()]);
	}
	
	/**
	 * Narrows the RefactoringParticipant array to the abstract participant type with
	 * System.arraycopy, keeping its length and order; arraycopy throws ArrayStoreException if any
	 * returned participant is not that type.
	 */
	public static AbstractActivityMigrationParticipant[] loadActivityMigrationParticipants(RefactoringStatus status, 
			RefactoringProcessor processor, Object element, BWProjectsRefactoringArguments arguments, 
			IParticipantDescriptorFilter filter, String[] affectedNatures, SharableParticipants shared) {
		RefactoringParticipant[] participants= activityMigrationExtensionPoint.getParticipants(status, processor, element, arguments, filter, affectedNatures, shared);
		AbstractActivityMigrationParticipant[] result = new AbstractActivityMigrationParticipant[participants.length];
		System.arraycopy(participants, 0, result, 0, participants.length);
		return result;
	}
}
