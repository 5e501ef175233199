/*
 * Builds the adapter-to-plugin migration change for every selected project that contains .bwp
 * process files. It first closes open process editors and registers them to be reopened later. It
 * then gathers the OSGi services registered for each adapter activity change type and for
 * shared-resource migrators. Each project gets a composite change holding these, in order:
 * shared-resource creation for migrators whose target bundle is installed, one activity migration
 * per readable process, and a final save of the project's log. Null is returned whenever there is
 * nothing to contribute.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common.participant;

import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Messages;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.CreateSharedResourceChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.InvokeActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.MigrateActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.PublisherActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.ReqRespServerActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.RespondToAdpActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SaveLogFileChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SendExcepActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SharedResourceMigrator;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SubscriberActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.WaitForAdpMsgActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.WaitForAdpReqActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.util.MigrationHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class CommonActivityMigrationParticipant extends AbstractActivityMigrationParticipant {
	
	private static final String TARGET_BUNDLE = "targetBundle";
	
	@Override
	protected int getType() {
		// Type 0 is the value that the arguments must contain for initialize(Object) in the base
		// class to accept this participant.
		return 0;
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// Returning null tells LTK this participant adds no change, for example when the arguments
		// disable it by name.
		if (getArguments() == null || !isEnabled()) {
			return null;
		}
		IStructuredSelection selection = getArguments().getSelection();
		
		if (selection == null || selection.isEmpty()) {
			return null;
		}
		
		// Only files with the "bwp" extension are collected for each selected project.
		String[] extensions = new String[1];
		extensions[0] = "bwp";
		Map<IProject, List<IFile>> project2ProcessFiles = MigrationHelper.getSelectedProjectToFilesMap(selection,extensions);

		CompositeChange rootChange = new CompositeChange(Messages.getString("ActivityMigrationParticipant_rootChangeName"));
		rootChange.markAsSynthetic();
		
		if (project2ProcessFiles == null || project2ProcessFiles.isEmpty()) {
			return null;
		}
		
		// A one-element array lets closeProcessEditors report back whether the user cancelled
		// closing the editors.
		Boolean[] isCancelled={false};
		Map<IWorkbenchPage, List<IEditorInput>> pagesMap = MigrationHelper.closeProcessEditors(isCancelled);
		// The closed editors are recorded as pending so that the scheduled reopen near the end can
		// restore them.
		if(pagesMap != null && pagesMap.size() > 0)
			RefactoringHelper.INSTANCE.addPendingEditors(pagesMap);
		// A user who cancels the closing of the editors gets no change.
		if (!isCancelled[0]) {
			BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
			List<ServiceReference<?>> list = new ArrayList<ServiceReference<?>>();
			ServiceReference<?>[] actserviceRefs= null;
			ServiceReference<?>[] SRserviceRefs= null;
			try {
				// With a null filter, this returns every service registered under the class name,
				// or null if there is none; hence the null check before each addAll.
				ServiceReference<?>[] subactserviceRefs = context.getAllServiceReferences(SubscriberActivityChange.class.getName(),null);
				if(subactserviceRefs!=null) {					
					list.addAll(Arrays.asList(subactserviceRefs));
				}

				ServiceReference<?>[] pubactserviceRefs = context.getAllServiceReferences(PublisherActivityChange.class.getName(),null);
				if(pubactserviceRefs!=null) {					
					list.addAll(Arrays.asList(pubactserviceRefs));
				}

				ServiceReference<?>[] invActServiceRefs = context.getAllServiceReferences(InvokeActivityChange.class.getName(),null);
				if(invActServiceRefs!=null) {
					list.addAll(Arrays.asList(invActServiceRefs));
				}
				
				ServiceReference<?>[] reqRespActServiceRefs = context.getAllServiceReferences(ReqRespServerActivityChange.class.getName(),null);
				if(reqRespActServiceRefs!=null) {
					list.addAll(Arrays.asList(reqRespActServiceRefs));
				}
				
				ServiceReference<?>[] respToAdpServiceRefs = context.getAllServiceReferences(RespondToAdpActivityChange.class.getName(),null);
				if(respToAdpServiceRefs!=null) {
					list.addAll(Arrays.asList(respToAdpServiceRefs));
				}
				
				ServiceReference<?>[] sendExcepServiceRefs = context.getAllServiceReferences(SendExcepActivityChange.class.getName(),null);
				if(sendExcepServiceRefs!=null) {
					list.addAll(Arrays.asList(sendExcepServiceRefs));
				}
				
				ServiceReference<?>[] waitMsgServiceRefs = context.getAllServiceReferences(WaitForAdpMsgActivityChange.class.getName(),null);
				if(waitMsgServiceRefs!=null) {
					list.addAll(Arrays.asList(waitMsgServiceRefs));
				}
				
				ServiceReference<?>[] waitReqServiceRefs = context.getAllServiceReferences(WaitForAdpReqActivityChange.class.getName(),null);
				if(waitReqServiceRefs!=null) {
					list.addAll(Arrays.asList(waitReqServiceRefs));
				}

				
				// All activity change services end up in one array, and that same array is passed
				// to every MigrateActivityChange.
				actserviceRefs = new ServiceReference[list.size()];
				actserviceRefs = list.toArray(actserviceRefs);
				
				SRserviceRefs= context.getAllServiceReferences(SharedResourceMigrator.class.getName(),null);
			} catch (InvalidSyntaxException e) {
				e.printStackTrace();
			}

			Iterator<IProject> projectItor=project2ProcessFiles.keySet().iterator();
			while (projectItor.hasNext()) {
				IProject project=projectItor.next();
				List<IFile> processFiles = project2ProcessFiles.get(project);
				if (processFiles == null || processFiles.isEmpty()) {
					continue;
				}
				CompositeChange projectChange = new CompositeChange(MessageFormat.format(Messages.getString("ActivityMigrationParticipant_projectChangeName"), project.getName()));

				// One logger per project, located at the project's file system path, is shared by
				// that project's shared-resource and process changes.
				LoggerWidget logger = new LoggerWidget(project.getLocation().toOSString());
				// Sorting the process files fixes the order in which their changes are added.
				RefactoringHelper.INSTANCE.sortIResources(processFiles);
				
				// only migrators whose target bundle is installed contribute shared resource changes
				if(SRserviceRefs!=null) {
				for(int x=0;x<SRserviceRefs.length;x++) {
					ServiceReference<?> svcRef = SRserviceRefs[x];
					// A migrator is used only when its "targetBundle" service property names a
					// bundle installed in the platform. For example, a property naming a missing
					// bundle makes Platform.getBundle return null, and that migrator is skipped.
					String targetBundle =(String) svcRef.getProperty(TARGET_BUNDLE);
					
					if(targetBundle!=null) {
					Bundle bundle = Platform.getBundle(targetBundle);
					if(bundle!=null)
					{
						// Each qualifying migrator gets its own change, added before any process
						// change of the project.
						SharedResourceMigrator srRef =(SharedResourceMigrator) context.getService(svcRef);
						CreateSharedResourceChange srChange = new CreateSharedResourceChange(project, logger, srRef);
						srChange.markAsSynthetic();
						projectChange.add(srChange);
					}
				  }
				}
				}
				
				for (int i=0; i<processFiles.size(); i++) {
					// Files that do not yield a BPEL process produce no change.
					org.eclipse.bpel.model.Process process = MigrationHelper.getProcess(processFiles.get(i));
					if (process == null) {
						continue;
					}
					MigrateActivityChange processChange = new MigrateActivityChange(project, process, processFiles.get(i), logger, actserviceRefs, context);
					projectChange.add(processChange);
				}
				// Added after all other changes of the project, so the log is saved after they
				// have written to it.
				SaveLogFileChange saveChange = new SaveLogFileChange(logger,project);
				saveChange.markAsSynthetic();
				projectChange.add(saveChange); // save the log file to the location
				if (projectChange.getChildren().length > 0) {
					rootChange.add(projectChange);
				}
			}
		}
		// The reopen is scheduled even when the user cancelled or no change is produced.
		RefactoringHelper.INSTANCE.scheduleOpenPendingEditors(1000);
		// The root holds no children when no project contributed a change, for example after
		// cancelling, and the participant then reports no change.
		if (rootChange.getChildren() == null || rootChange.getChildren().length == 0) {
			return null;
		}
		return rootChange;
	}

	@Override
	public String getName() {
		// The base class passes this name to the arguments to decide whether the participant is
		// enabled.
		return PARTICIPANT_NAME;
	}

	@Override
	public String getDescription() {
		return PARTICIPANT_NAME;
	}

}
