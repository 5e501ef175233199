/*
 * Presents the activity migration as a dialog-based refactoring wizard with one input page that
 * lists the originally selected items as checkboxes. Every item starts checked. Building the page
 * loads the participants and records each one's default enablement in the shared arguments. The
 * page stays incomplete until at least one item is checked and at least one loaded participant is
 * enabled. Before moving on or finishing, the page replaces the processor's selection with the
 * checked items, so later condition checks and participant loading see only those.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common;

import com.tibco.bw.core.design.resource.refactoring.participant.BWProjectsRefactoringArguments;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.participant.AbstractActivityMigrationParticipant;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ActivityMigrationWizard extends RefactoringWizard {

	/**
	 * Captured once in the constructor from the processor; it stays the viewer's input even after
	 * the page narrows the processor's selection, so unchecked items remain listed and can be
	 * checked again.
	 */
	protected IStructuredSelection selection;
	
	protected ActivityMigrationProcessor migrationProcessor;
	
	protected ResourceSelectionWizardPage projectSelectionWizardPage;	
	
	public ActivityMigrationWizard(Refactoring refactoring, int flags) {
		super(refactoring, flags);
	}

	public ActivityMigrationWizard(IStructuredSelection selection, BWProjectsRefactoringArguments arguments, 
			String defaultPageTitle, String windowTitle) {
		super(new ActivityMigration(new ActivityMigrationProcessor(selection, arguments)), 
				DIALOG_BASED_USER_INTERFACE);

		setDefaultPageTitle(defaultPageTitle);
		setWindowTitle(windowTitle);
		
		// getRefactoring returns the ActivityMigration built in the super call above, so both
		// instanceof checks hold and migrationProcessor is set before selection is read from it
		// below.
		Refactoring refactoring = getRefactoring();
		if (refactoring instanceof ActivityMigration) {
			ActivityMigration adpMigration = (ActivityMigration) refactoring;
			ActivityMigrationProcessor processor = adpMigration.getProcessor();
			if (processor instanceof ActivityMigrationProcessor) {
				migrationProcessor = processor;
			}
		}
		
		this.selection = migrationProcessor.getSelection();
	}

	@Override
	protected void addUserInputPages() {
		// The page shares the wizard's processor, so the selection and enablements it writes are
		// the ones the refactoring later runs with.
		projectSelectionWizardPage = new ResourceSelectionWizardPage(migrationProcessor);
		addPage(projectSelectionWizardPage);
	}

	/**
	 * Pixel size hints for the checkbox table's GridData; they are static and read in
	 * createControl, so changing them affects only pages built afterwards.
	 */
	public static int SIZING_SELECTION_WIDGET_HEIGHT = 250;
	public static int SIZING_SELECTION_WIDGET_WIDTH = 300;

	public class ResourceSelectionWizardPage extends UserInputWizardPage {

		protected ActivityMigrationProcessor processor;
		
		protected CheckboxTableViewer resourcesViewer;
		
		/**
		 * Participants found by the latest createControl; the list is cleared before each load so
		 * a rebuilt control keeps no stale entries, and checkPageComplete reads it to decide
		 * completeness.
		 */
		protected List<AbstractActivityMigrationParticipant> bwParticipants = new ArrayList<AbstractActivityMigrationParticipant>();

		public ResourceSelectionWizardPage(ActivityMigrationProcessor processor) {
			super("ResourceSelectionWizardPage"); //$NON-NLS-1$
			this.processor = processor;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt
		 * .widgets.Composite)
		 */
		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout(1, false);
			layout.verticalSpacing = 15;
			composite.setLayout(layout);
			composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			composite.setFont(parent.getFont());

			Label label = new Label(composite, SWT.WRAP);
			label.setText(Messages.getString("ActivityMigrationWizard_projectSelectionDescription")); //$NON-NLS-1$
			label.setLayoutData(new GridData(GridData.FILL_BOTH));

			resourcesViewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
			GridData data = new GridData(GridData.FILL_BOTH);
			data.heightHint = SIZING_SELECTION_WIDGET_HEIGHT;
			data.widthHint = SIZING_SELECTION_WIDGET_WIDTH;
			resourcesViewer.getTable().setLayoutData(data);
			resourcesViewer.setLabelProvider(new WorkbenchLabelProvider());
			resourcesViewer.setContentProvider(new IStructuredContentProvider() {

				/*
				 * (non-Javadoc)
				 * 
				 * @see
				 * org.eclipse.jface.viewers.IStructuredContentProvider#getElements
				 * (java.lang.Object)
				 */
				public Object[] getElements(Object inputElement) {
					// Only an IStructuredSelection input yields elements; any other input, null
					// included, shows an empty table.
					Object[] elements = null;
					if (inputElement instanceof IStructuredSelection) {
						elements = ((IStructuredSelection) inputElement).toArray();
					}
					if (elements == null) {
						elements = new Object[0];
					}
					return elements;
				}

				/*
				 * (non-Javadoc)
				 * 
				 * @see
				 * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse
				 * .jface.viewers.Viewer, java.lang.Object, java.lang.Object)
				 */
				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

				}

				/*
				 * (non-Javadoc)
				 * 
				 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
				 */
				public void dispose() {

				}

			});

			// The input is the wizard's original selection, while the checked state comes from the
			// processor's current elements; when the page is first built both are the same, so
			// every row starts checked.
			resourcesViewer.setInput(selection);
			resourcesViewer.setCheckedElements(processor.getElements());
			
			// Each check or uncheck judges completeness again, participant enablement included.
			resourcesViewer.addCheckStateListener(new ICheckStateListener() {
				
				@Override
				public void checkStateChanged(CheckStateChangedEvent event) {
					checkPageComplete();
				}				
			});

			// Load the refactoring participants
			BWProjectsRefactoringArguments arguments = processor.getArguments();
			try {
				bwParticipants.clear();
				// Loading uses the processor's current selection and a throwaway OK status, so
				// problems reported into that status are not shown; with an empty selection no
				// participants load and the page stays incomplete.
				RefactoringParticipant[] participants = processor.loadParticipants(RefactoringStatus.create(Status.OK_STATUS), new SharableParticipants());
				if (participants != null) {
					for (RefactoringParticipant participant : participants) {
						if (participant instanceof AbstractActivityMigrationParticipant) {
							AbstractActivityMigrationParticipant bwParticipant = (AbstractActivityMigrationParticipant) participant;
							//Create the default enablement
							arguments.setEnabled(bwParticipant.getName(), bwParticipant.isDefaultEnabled());
							bwParticipants.add(bwParticipant);
						}
					}
				}

			} catch (CoreException e) {
				// If loading fails, bwParticipants stays empty or partial, and the page can then
				// only be complete if an added participant is enabled. The page shows why.
				setErrorMessage(e.getMessage());
			}

			//Do a final pagecomplete check
			checkPageComplete();

			// The completeness check above reads only the viewer and the arguments, so it can run
			// before the control is set.
			setControl(composite);
		}

		protected void checkPageComplete() {
			boolean hasResourceSelection = false;
			// The null check covers calls made before createControl has built the viewer, which
			// then count as having no checked resources.
			if(resourcesViewer != null && resourcesViewer.getCheckedElements().length > 0){
				hasResourceSelection = true;
			}
			
			boolean hasParticipants = false;
			BWProjectsRefactoringArguments arguments = processor.getArguments();
			// Stops at the first participant enabled in the shared arguments; for example, with A
			// disabled and B enabled, B makes this true.
			for (AbstractActivityMigrationParticipant bwParticipant : bwParticipants){
				if (arguments.isEnabled(bwParticipant.getName())){
					hasParticipants = true;
					break;
				}
			}
			
			// Complete only with checked resources and at least one enabled participant
			if (hasResourceSelection && hasParticipants) {
				setPageComplete(true);
			} else {
				setPageComplete(false);
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#performFinish()
		 */
		@Override
		protected boolean performFinish() {
			// The processor's selection must match the checked rows before the finishing step runs
			// the refactoring.
			initializeRefactoring();
			return super.performFinish();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#getNextPage()
		 */
		@Override
		public IWizardPage getNextPage() {
			// Narrows the selection here as well, because the next page is computed from the
			// refactoring, which reads the processor's selection.
			initializeRefactoring();
			return super.getNextPage();
		}

		private void initializeRefactoring() {
			// Use the checked resources as the processor's selection
			Object[] checkedElements = resourcesViewer.getCheckedElements();
			// No checked rows gives an empty StructuredSelection rather than null, so the
			// processor then reports no elements and is not applicable.
			processor.setSelection(checkedElements != null && checkedElements.length > 0 ? new StructuredSelection(
					checkedElements)
					: new StructuredSelection());
		}
	}
}
