/*
 * Supplies the shared base for refactoring participants that migrate adapter activities: it stores
 * the BW refactoring arguments, the explorer selection and the text and flags a UI can show for
 * the participant. When LTK initializes the participant with an element, it accepts only a
 * non-empty structured selection, arguments that carry the subclass's getType() value, and
 * selected projects that the subclass can handle. A selected project is checked as a binary shared
 * module through its bundle manifest header, and as an external target-platform module through a
 * persistent project property. initialize(Object) reads the arguments field, so
 * initialize(RefactoringArguments) must have stored them first.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common.participant;

import com.tibco.bw.core.design.resource.refactoring.participant.BWProjectsRefactoringArguments;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.ibundle.IBundle;
import org.eclipse.pde.internal.core.project.PDEProject;

public abstract class AbstractActivityMigrationParticipant extends RefactoringParticipant{
	protected BWProjectsRefactoringArguments arguments;
	protected IStructuredSelection selection;

	protected String  description;
	protected boolean showTooltip = true;
	protected String  tooltip;
	protected boolean showDetailedDescription = false;
	protected String  detailedDescription;
	protected boolean isDefaultEnabled = true;
	
	/**
	 * Compared ignoring case with the shared-module-type manifest header, so "Binary" and "BINARY"
	 * match too.
	 */
	private static final String BINARY = "binary";
	
	/**
	 * Persistent project property whose value marks a project as an external shared module from
	 * the target platform.
	 */
	public static final QualifiedName PLUGIN_PROPERTY_EXTERNAL_SM = new QualifiedName("PLUGIN_ID", "SHARED_MODULE_TYPE");
	public static final String PLUGIN_PROPERTY_VALUE_TARGET_PLATFORM_ESM = "TARGET_PLATFORM_ESM";
	public static final String TIBCO_BW_SHARED_MODULE_TYPE_HEADER = "TIBCO-BW-SharedModuleType";
	
	public static final String PARTICIPANT_NAME = "Migrate BW6 adapter to plugin";
	
	/**
	 * Returns the selection available in explorer
	 * 
	 * @return IStructuredSelection
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}
	
	/**
	 * Sets the structured selection
	 * 
	 * @param selection
	 */
	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}

	/**
	 * Returns the refactoring arguments
	 * 
	 * @return BWProjectsRefactoringArguments
	 */
	public BWProjectsRefactoringArguments getArguments() {
		return arguments;
	}
	
	/**
	 * Sets the refactoring arguments
	 * 
	 * @param arguments
	 */
	public void setArguments(BWProjectsRefactoringArguments arguments) {
		this.arguments = arguments;
	}
	
	/** Checks whether the participant is enabled or not. */
	public boolean isEnabled() {
		// The participant's name is the key looked up in the arguments; with no arguments stored,
		// the participant counts as disabled.
		return arguments != null ? arguments.isEnabled(getName()) : false;
	}

	/**
	 * Provides an indication as to whether the tooltip for this participant is shown.
	 * @return
	 */
	public boolean showTooltip() {
		return this.showTooltip;
	}
	
	/**
	 * Set the state as to whether to show tooltips or not.
	 * @param showTooltip
	 */
	public void setShowTooltip(boolean showTooltip) {
		this.showTooltip = showTooltip;
	}
	
	/**
	 * Get the tooltip for this participant.
	 * @return
	 */
	public String getTooltip() {
		return this.tooltip;
	}
	
	/**
	 * Set the tooltip for this participant.
	 * @param tooltip
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	
	/**
	 * Get short description for this migration refactoring
	 * @return
	 */
	public String getDescription() {
		return this.description;
	}
	
	/**
	 * Set description for this migration refactoring
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Provides an indication as to whether the detailed description for this refactoring is shown.
	 * @return
	 */
	public boolean showDetailedDescription() {
		return this.showDetailedDescription;
	}
	
	/**
	 * Set the state as to whether to show detailed description or not
	 * @param showDetailedDescription
	 */
	public void setShowDetailedDescription(boolean showDetailedDescription) {
		this.showDetailedDescription = showDetailedDescription;
	}
	
	/**
	 * Get detailed description for this refactoring
	 * @return
	 */
	public String getDetailedDescription() {
		return detailedDescription;
	}

	/**
	 * Set detailed description for this refactoring
	 * @param detailedDescription
	 */
	public void setDetailedDescription(String detailedDescription) {
		this.detailedDescription = detailedDescription;
	}
	
	public boolean isDefaultEnabled() {
		return isDefaultEnabled;
	}

	public void setDefaultEnabled(boolean isDefaultEnabled) {
		this.isDefaultEnabled = isDefaultEnabled;
	}

	@Override
	protected void initialize(RefactoringArguments arguments) {
		// Arguments of any other type are ignored, which leaves the arguments field as it was.
		if(arguments instanceof BWProjectsRefactoringArguments) {
			this.setArguments((BWProjectsRefactoringArguments) arguments);
		}
	}	
	
	protected abstract int getType();
	
	protected boolean initialize(Object element) {
		// Cleared first so that a rejected element leaves no selection from an earlier call.
		selection = null;			
		if (element instanceof IStructuredSelection && !((IStructuredSelection) element).isEmpty()) {
            selection = (IStructuredSelection) element;
            // The arguments must list this subclass's type; otherwise the participant takes no
            // part, even with a valid selection.
            if (arguments != null && arguments.hasType(getType())) {
            	boolean containsBinaryModule = containsBinaryModule(selection);
            	boolean containsExternalModule = containsExternalModules(selection);
            	// The selection is rejected if it holds any kind of module the subclass does not
            	// support. For example, with one binary and one external project, both support
            	// methods must return true; with only binary projects, just supportBinaryModule()
            	// decides.
            	if (containsBinaryModule && containsExternalModule) {
            		if (supportBinaryModule() && supportExternalModule()) {
            			return true;
            		}
            		return false;
            	} else if (containsBinaryModule && !containsExternalModule) {
            		return supportBinaryModule();
            	} else if (!containsBinaryModule && containsExternalModule) {
            		return supportExternalModule();
            	}
                // Neither binary nor external modules are selected, so no support check is needed.
                return true;
            }
        }
		return false;
	}
	
	/**
	 * Off by default; subclasses override this to accept selections that include binary shared
	 * modules.
	 */
	protected boolean supportBinaryModule(){
		return false;
	}
	
	/**
	 * True as soon as one selected project is a binary shared module; elements that are not
	 * projects are skipped.
	 */
	protected boolean containsBinaryModule(IStructuredSelection selection) {
		if(selection!= null){
			Iterator<?> itor = selection.iterator();
			Object element;
			while (itor.hasNext()) {
				element = itor.next();
				if (element instanceof IProject) {
					IProject project = (IProject) element;
					if (isBWBinarySharedModule(project)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean isBWBinarySharedModule(IBundle bundle) {
		if(bundle!=null){
			String headerValue = bundle.getHeader(TIBCO_BW_SHARED_MODULE_TYPE_HEADER);
			// A missing header gives null, and null never equals "binary", so the result is false.
			if (BINARY.equalsIgnoreCase(headerValue)) {
				return true;
			}
		}
		return false;
	}

	public boolean isBWBinarySharedModule(IProject project) {
		if (project != null) {
			IFile pluginXml = PDEProject.getPluginXml(project);
			IFile manifest = PDEProject.getManifest(project);
			// Builds a bundle model from the project's MANIFEST.MF and plugin.xml so the manifest
			// headers can be read.
			WorkspaceBundlePluginModel bundlePluginModel = new WorkspaceBundlePluginModel(
					manifest, pluginXml);
			if (bundlePluginModel.getBundleModel() != null) {
				IBundle bundle = bundlePluginModel.getBundleModel().getBundle();
				if (isBWBinarySharedModule(bundle)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isExternalProjectFromTargetPlatform(IProject project) {
		// Projects that are closed or missing are treated as not external, and their properties
		// are never read.
		if(project == null || !project.isAccessible()){
			return false;
		}
		try {
			String value = project.getPersistentProperty(PLUGIN_PROPERTY_EXTERNAL_SM);
			// The match is exact and case-sensitive against the target-platform marker value.
			if(value != null && value.equals(PLUGIN_PROPERTY_VALUE_TARGET_PLATFORM_ESM)){
				return true;
			}
		} catch (CoreException e) {
			// A failure to read the property is printed and counts as not external.
			e.printStackTrace();
		}
		return false;
	}

	
	/**
	 * True as soon as one selected project carries the target-platform marker; elements that are
	 * not projects are skipped.
	 */
	protected boolean containsExternalModules(IStructuredSelection selection) {
		if(selection!= null){
			Iterator<?> itor = selection.iterator();
			Object element;
			while (itor.hasNext()) {
				element = itor.next();
				if (element instanceof IProject) {
					IProject project = (IProject) element;
					if(isExternalProjectFromTargetPlatform(project)){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Off by default; subclasses override this to accept selections that include external
	 * target-platform modules.
	 */
	protected boolean supportExternalModule(){
		return false;
	}
	
	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		RefactoringStatus result = new RefactoringStatus();
		BWProjectsRefactoringArguments repairArguments = getArguments();
		// The selection comes from the arguments here, not from the field set by
		// initialize(Object).
		IStructuredSelection selection = repairArguments.getSelection();
		if (selection == null || selection.isEmpty()) {
			// An empty or missing selection yields a null status instead of an empty OK status.
			return null;
		}
		return result;
	}
	

}
