/*
 * Finds process files in a workbench selection that hold adapter activities, picks out the
 * activities to migrate, and closes open process editors before refactoring. The closing methods
 * save dirty editors and record each editor's input in a page-keyed map so that callers can reopen
 * them afterwards. getSelectedProjectToFilesMap drives the file search through the recursive
 * getAllFiles, which filters by extension and by CommonConstants.activityTypes. needToMigrate uses
 * the same type list for each activity. Smaller helpers resolve a process from a file, check for
 * an installed bundle, parse an adapter service string, format log messages from template keys and
 * choose an editing domain.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common.util;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Messages;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class MigrationHelper {
	/**
	 * Open editor references with this ID are treated as process diagram editors. The two
	 * closeProcessEditors methods close only these.
	 */
	private static final String EDITOR_ID = "com.tibco.bw.core.design.process.editor.diagram.part.BWDiagramEditorID";

	/**
	 * Works in two passes over the selection. The first pass scans every selected project in full.
	 * The second adds files from special folders, folders and single files, but only for projects
	 * that were not selected whole. A null or empty selection returns an empty map. A project can
	 * map to an empty list when nothing in it matches.
	 */
	public static Map<IProject, List<IFile>> getSelectedProjectToFilesMap(IStructuredSelection selection,
			String[] fileExtensions) {
		Map<IProject, List<IFile>> projectToSelectedFilesMap = new HashMap<IProject, List<IFile>>();

		if ((selection == null) || selection.isEmpty()) {
			return projectToSelectedFilesMap;
		}

		/* Build a list of selected projects */
		List<IProject> selectedProjects = new ArrayList<IProject>();
		for (Iterator<?> itor = selection.iterator(); itor.hasNext();) {
			Object element = itor.next();
			if (element instanceof IProject) {
				IProject project = (IProject) element;
				if (!selectedProjects.contains(project)) {
					selectedProjects.add(project);
				}
				// getAllFiles also drops matching-extension files that contain no adapter
				// activity, so a project may map to an empty list.
				List<IFile> files = getAllFiles(project, fileExtensions);
				projectToSelectedFilesMap.put(project, files);
			}
		}

		for (Iterator<?> itor = selection.iterator(); itor.hasNext();) {
			Object element = itor.next();

			// The whole project was already collected, so adding this resource or special folder
			// again would duplicate entries.
			if ((element instanceof IResource) && selectedProjects.contains(((IResource) element).getProject())
					|| (element instanceof SpecialFolder) && selectedProjects.contains(((SpecialFolder) element).getFolder().getProject())) {
				continue;
			}

			if (element instanceof SpecialFolder) {
				SpecialFolder specialFolder = (SpecialFolder) element;
				IFolder folder = specialFolder.getFolder();
				IProject project = folder.getProject();
				// The list for a project is created on first use, so the map gets an entry even
				// when the folder yields no files.
				List<IFile> collectedFiles = projectToSelectedFilesMap.get(project);
				if (collectedFiles == null) {
					collectedFiles = new ArrayList<IFile>();
					projectToSelectedFilesMap.put(project, collectedFiles);
				}
				List<IFile> files = getAllFiles(folder, fileExtensions);
				if (!files.isEmpty()) {
					collectedFiles.addAll(files);
				}
			} else if (element instanceof IFolder) {
				IFolder folder = (IFolder) element;
				IProject project = folder.getProject();

				List<IFile> collectedFiles = projectToSelectedFilesMap.get(project);
				if (collectedFiles == null) {
					collectedFiles = new ArrayList<IFile>();
					projectToSelectedFilesMap.put(project, collectedFiles);
				}

				List<IFile> files = getAllFiles(folder, fileExtensions);
				if (!files.isEmpty()) {
					collectedFiles.addAll(files);
				}
			} else if (element instanceof IFile) {
				IFile file = (IFile) element;
				IProject project = file.getProject();

				List<IFile> collectedFiles = projectToSelectedFilesMap.get(project);
				if (collectedFiles == null) {
					collectedFiles = new ArrayList<IFile>();
					projectToSelectedFilesMap.put(project, collectedFiles);
				}

				// Single files skip the adapter-activity check that getAllFiles applies. With a
				// null array any file is kept. Otherwise the extension is compared
				// case-insensitively, so "BWP" matches "bwp". An empty array matches nothing here,
				// unlike in getAllFiles.
				if (fileExtensions == null) {
					if (!collectedFiles.contains(file)) {
						collectedFiles.add(file);
					}
				} else {
					String fileExt = file.getFileExtension();
					boolean matchFileExtensions = false;

					for (String fileExtension : fileExtensions) {
						if ((fileExt != null) && fileExt.equalsIgnoreCase(fileExtension)) {
							matchFileExtensions = true;
							break;
						}
					}

					if (matchFileExtensions && !collectedFiles.contains(file)) {
						collectedFiles.add(file);
					}
				}
			}
		}

		return projectToSelectedFilesMap;
	}

	/**
	 * Starts the recursion with a fresh result list and a fresh list of visited containers.
	 */
	public static List<IFile> getAllFiles(IContainer container, String[] fileExtensions) {
		List<IFile> allFiles = new ArrayList<IFile>();

		getAllFiles(container, fileExtensions, allFiles, new ArrayList<IResource>());

		return allFiles;
	}

	/**
	 * Walks the container depth-first and appends matching files to allFiles. encountered makes
	 * each container count once, and a null container adds nothing.
	 */
	protected static void getAllFiles(IContainer container, String fileExtensions[], List<IFile> allFiles,
			List<IResource> encountered) {
		if ((container == null) || encountered.contains(container)) {
			return;
		}

		encountered.add(container);

		try {
			// A container that does not exist or is not accessible, such as a closed project,
			// contributes no files.
			if (container.exists() && container.isAccessible()) {
				IResource[] members = container.members();

				if (members != null) {
					for (IResource member : members) {
						if (member instanceof IContainer) {
							getAllFiles(((IContainer) member), fileExtensions, allFiles, encountered);
						} else if (member instanceof IFile) {
							IFile file = (IFile) member;

							// A null or empty extension array keeps every file without loading it
							// as a process.
							if ((fileExtensions == null) || (fileExtensions.length == 0)) {
								if (!allFiles.contains(file)) {
									allFiles.add(file);
								}
							} else {
								String fileExt = file.getFileExtension();
								boolean matchFileExtensions = false;
								boolean activityFilter = false;

								for (String fileExtension : fileExtensions) {
									if ((fileExt != null) && fileExt.equalsIgnoreCase(fileExtension)) {
										matchFileExtensions = true;
										break;
									}
								}

								// Only keep processes that contain at least one adapter activity
								if (matchFileExtensions && !allFiles.contains(file)) {
									// Loads each candidate as a process and scans its child
									// activities. The labelled block is left at the first activity
									// whose type ID is in activityTypes.
									Process process = BWProcessHelper.INSTANCE.getProcess(file);
									List<Activity> activities = BWProcessHelper.INSTANCE
											.getChildrenActivities(process);
									if (activities != null) {
										process: {
											for (Activity activity : activities) {
												if (CommonConstants.activityTypes
														.contains(BWProcessHelper.INSTANCE.getActivityTypeId(activity))) {
													activityFilter = true;
													break process;
												}
											}
										}
									}
									if (activityFilter)
										allFiles.add(file);
								}
							}
						}
					}
				}
			}
		} catch (CoreException e) {

			// Each recursive call has its own catch. A failure inside one subfolder stops only
			// that subfolder, and files already collected stay in allFiles.
			e.printStackTrace();
		}
	}

	/**
	 * result[0] becomes true when the user cancels the dialog. It is written only when at least
	 * one process editor is open, so the caller must pass an array of length one or more with a
	 * preset value. The returned map holds at most one entry, for the active page, and stays empty
	 * on cancel.
	 */
	public static Map<IWorkbenchPage, List<IEditorInput>> closeProcessEditors(Boolean[] result) {
		final Map<IWorkbenchPage, List<IEditorInput>> pageToInputsMap = new LinkedHashMap<IWorkbenchPage, List<IEditorInput>>();

		try {
			IWorkbenchWindow window = null;

			if (PlatformUI.getWorkbench() != null) {
				window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

				if (window == null) {
					IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();

					if ((windows != null) && (windows.length > 0)) {
						// With no active window, the first open workbench window is used instead.
						window = windows[0];
					}
				}
			}

			if (window != null) {
				final IWorkbenchPage workbenchPage = window.getActivePage();
				if (workbenchPage != null) {
					final IEditorReference[] refs = workbenchPage.getEditorReferences();
					if (refs != null) {
						final List<IEditorReference> openedProcessEditors = new ArrayList<IEditorReference>();

						for (IEditorReference ref : refs) {
							if (EDITOR_ID.equals(ref.getId()) && !openedProcessEditors.contains(ref)) {
								openedProcessEditors.add(ref);
							}
						}

						if (!openedProcessEditors.isEmpty()) {
							// A one-element array lets the anonymous Runnable pass the cancel flag
							// back, because captured locals must be final.
							final boolean cancelled[] = new boolean[1];

							// syncExec blocks until the dialog and closing have finished on the
							// display thread, so result and the map are filled before this method
							// returns.
							DisplayUtils.getDisplay().syncExec(new Runnable() {
								public void run() {

									Shell shell = DisplayUtils.getDefaultShell();
									boolean confirmed = MessageDialog.openConfirm(shell, "Confirm",
											"Processes will be saved and closed during refactoring and reopened after updation. Would you like to continue?");

									if (confirmed) {

										// Inputs are gathered before anything is closed.
										// getEditor(true) restores editors that are not yet
										// instantiated, so their inputs can still be read.
										List<IEditorInput> editorInputs = new ArrayList<IEditorInput>();

										for (IEditorReference processEditor : openedProcessEditors) {
											try {
												IEditorPart processEditorPart = processEditor.getEditor(true);
												if (processEditorPart != null) {
													IEditorInput editorInput = processEditorPart.getEditorInput();
													if (editorInput != null) {
														editorInputs.add(editorInput);
													}
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}

										pageToInputsMap.put(workbenchPage, editorInputs);

										// getEditor(false) returns null for editors that are still
										// not restored, and those are skipped when saving. Dirty
										// editors are saved without a prompt because the second
										// argument is false.
										for (IEditorReference processEditor : openedProcessEditors) {
											try {
												IEditorPart processEditorPart = processEditor.getEditor(false);
												if (processEditorPart != null) {
													if (processEditorPart.isDirty()) {
														workbenchPage.saveEditor(processEditorPart, false);
													}
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}

										try {
											// Passing true asks closeEditors to save any editor
											// that is still dirty at close time.
											workbenchPage.closeEditors(
													openedProcessEditors
															.toArray(new IEditorReference[openedProcessEditors.size()]),
													true);
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										// Cancelled
										cancelled[0] = true;
									}
								}
							});

							result[0] = cancelled[0];
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pageToInputsMap;
	}

	/**
	 * Returns the root Process of the file's working copy only when the extension is "bwp" in any
	 * case. It returns null for other files, a missing working copy or a root of another type.
	 */
	public static Process getProcess(IFile file) {
		Process process = null;

		if ((file != null) && "bwp".equalsIgnoreCase(file.getFileExtension())) {
			WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
			if (wc != null) {

				EObject rootElement = wc.getRootElement();

				if (rootElement instanceof Process) {
					process = (Process) rootElement;
				}
			}
		}

		return process;
	}
	
	/**
	 * True only when the platform resolves an installed bundle with exactly this ID.
	 */
	public static boolean checkBundle(String bundleID) {
		Bundle plugin = Platform.getBundle(bundleID);
		if (plugin != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Keeps the activities that pass needToMigrate, in the order getChildrenActivities returns
	 * them. A null process or one with no activities gives an empty list.
	 */
	public static List<Activity> getActivitiesToMigrate(final Process process) {
		
		List<Activity> activitiesToMigrate = new ArrayList<Activity>();

		if (process != null) {

			List<Activity> allActivities = BWProcessHelper.INSTANCE
					.getChildrenActivities(process);

			if (allActivities == null || allActivities.isEmpty())
				return activitiesToMigrate;
			else {
				for (Activity activity : allActivities) {

					if (needToMigrate(activity))
						activitiesToMigrate.add(activity);
				}
			}
		}
		return activitiesToMigrate;
	}
	
	/**
	 * All four conditions must hold: a non-null type ID, a single EMF configuration, a model
	 * helper that is a BWAbstractModelHelper, and a type ID listed in activityTypes. A null
	 * activity returns false.
	 */
	public static boolean needToMigrate(Activity activity) {
		
		if (activity != null) {

			String activityTypeID = BWProcessHelper.INSTANCE.getActivityTypeId(activity);
			EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
			BWActivityModelHelper activityModelHelper = BWProcessHelper.INSTANCE.getActivityModelHelper(activity);

			if ((activityTypeID != null) && (configModel != null)
					&& (activityModelHelper instanceof BWAbstractModelHelper)) {

				if (CommonConstants.activityTypes.contains(activityTypeID))

					return true;
			}
		}
		return false;
	}


	/**
	 * Returns the part of the second dot-separated segment that comes before its first '#'. For
	 * example, "a.b#c.d" splits into ["a","b#c","d"], and "b#c" gives "b". The result is null
	 * without a dot, when the second segment has no '#', or for "a." where split drops the
	 * trailing empty segment.
	 */
	public static String findAdpType(String adapterService) {
		String serviceType = null;
		if (adapterService != null && adapterService.contains(CommonConstants.DOT)) {

			String[] parts = adapterService.split("\\.");
			if (parts.length > 1) {
				if (parts[1].contains("#")) {
					String[] serviceParts = parts[1].split("#");
					// A segment of just "#" splits into an empty array, so this guard leaves the
					// result null.
					if (serviceParts.length > 0) {
						serviceType = serviceParts[0];
					}
				}
			}
		}
		return serviceType;
	}
	
	/**
	 * Resolves the template key, formats it only when parameters are given, and dispatches on
	 * type. A null type or template, or an unknown type, logs nothing. Without parameters the
	 * resolved text is logged as is, without MessageFormat processing.
	 */
	public static void logMsg(ILogger logger, String type, String template, Object[] params) {
		String msg;
		if (type != null && template != null) {
			msg = Messages.getString(template);
			if (params != null && params.length > 0) {
				// For a resolved pattern such as "Failed: {0}" with params {"x"}, the logged text
				// is "Failed: x".
				msg = MessageFormat.format(Messages.getString(template), params);
			}

			// The null check above is required, because a switch on a null String throws
			// NullPointerException.
			switch (type) {
			case CommonConstants.INFO:
				logger.info(msg);
				break;
			case CommonConstants.DEBUG:
				logger.debug(msg);
				break;
			case CommonConstants.WARN:
				logger.warn(msg);
				break;
			case CommonConstants.ERROR:
				logger.error(msg);
				break;
			}

		}
	}

	/**
	 * Unlike the Boolean[] variant, this one shows no confirmation dialog and logs failures
	 * through the logger. It saves dirty editors before collecting inputs. Editors that are not
	 * yet restored return null from getEditor(false), so they are not saved here, but
	 * getEditor(true) then restores them to read their inputs.
	 */
	public static Map<IWorkbenchPage, List<IEditorInput>> closeProcessEditors(ILogger logger) {
		final Map<IWorkbenchPage, List<IEditorInput>> pageToInputsMap = new LinkedHashMap<IWorkbenchPage, List<IEditorInput>>();

		try {
			IWorkbenchWindow window = null;

			if (PlatformUI.getWorkbench() != null) {
				window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

				if (window == null) {
					IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();

					if ((windows != null) && (windows.length > 0)) {
						window = windows[0];
					}
				}
			}

			if (window != null) {
				final IWorkbenchPage workbenchPage = window.getActivePage();
				if (workbenchPage != null) {
					final IEditorReference[] refs = workbenchPage.getEditorReferences();
					if (refs != null) {
						final List<IEditorReference> openedProcessEditors = new ArrayList<IEditorReference>();

						for (IEditorReference ref : refs) {
							if (EDITOR_ID.equals(ref.getId()) && !openedProcessEditors.contains(ref)) {
								openedProcessEditors.add(ref);
							}
						}

						if (!openedProcessEditors.isEmpty()) {

							DisplayUtils.getDisplay().syncExec(new Runnable() {
								public void run() {

									for (IEditorReference processEditor : openedProcessEditors) {
										try {
											IEditorPart processEditorPart = processEditor.getEditor(false);
											if (processEditorPart != null) {
												if (processEditorPart.isDirty()) {
													workbenchPage.saveEditor(processEditorPart, false);
												}
											}
										} catch (Exception e) {
											// Each failure is logged at ERROR level using the
											// LOG_EXCEPTION template, with the exception message
											// as its only parameter. The loop then goes on to the
											// next editor.
											logMsg(logger, CommonConstants.ERROR, CommonConstants.LOG_EXCEPTION,
													new Object[] { e.getMessage() });
										}
									}

									List<IEditorInput> editorInputs = new ArrayList<IEditorInput>();

									for (IEditorReference processEditor : openedProcessEditors) {
										try {
											IEditorPart processEditorPart = processEditor.getEditor(true);
											if (processEditorPart != null) {
												IEditorInput editorInput = processEditorPart.getEditorInput();
												if (editorInput != null) {
													editorInputs.add(editorInput);
												}
											}
										} catch (Exception e) {
											logMsg(logger, CommonConstants.ERROR, CommonConstants.LOG_EXCEPTION,
													new Object[] { e.getMessage() });
										}
									}

									pageToInputsMap.put(workbenchPage, editorInputs);

									try {
										workbenchPage.closeEditors(
												openedProcessEditors
														.toArray(new IEditorReference[openedProcessEditors.size()]),
												true);
									} catch (Exception e) {
										logMsg(logger, CommonConstants.ERROR, CommonConstants.LOG_EXCEPTION,
												new Object[] { e.getMessage() });
									}
								}
							});

						}
					}
				}
			}
		} catch (Exception e) {
			logMsg(logger, CommonConstants.ERROR, CommonConstants.LOG_EXCEPTION, new Object[] { e.getMessage() });
		}

		return pageToInputsMap;
	}

	
	/**
	 * Prefers the editing domain that RefactoringHelper finds for the object. It falls back to the
	 * plugin's shared editing domain when the object is null or has no domain.
	 */
	public static TransactionalEditingDomain getEditingDomain(EObject eObject) {
		TransactionalEditingDomain editingDomain = null;
		if (eObject != null) {
			editingDomain = RefactoringHelper.INSTANCE.getEditingDomain(eObject);
		}
		if (editingDomain == null) {
			editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		}
		return editingDomain;
	}
}
