/*
 * Replaces the adapter activities of one BPEL process with plugin activities, as an Eclipse
 * refactoring change. performChange picks the activities to migrate and matches each one to an
 * OSGi service by its activity type and adapter config type. For each match, migrate saves the
 * activity's input mapping and links, deletes the activity, and lets the service's
 * BaseActivityChange build the replacement, plus a mapper under the old name when it asks for one.
 * It then reapplies the saved mapping. After the last activity, createAllLinks redraws every saved
 * link from the collected LinkMap entries. Diagram lookups run on the UI thread, and the static
 * viewer they store is read later by deleteLinks, so migrate must follow that lookup.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.FlowCompartmentEditPart;
import com.tibco.bw.core.design.process.editor.diagram.part.BWProcessDiagramEditorPlugin;
import com.tibco.bw.core.design.process.editor.ext.diagram.dnd.BWDiagramGraphicalViewer;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureExtension;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.core.design.resource.builder.BWConversationDesignHelper;
import com.tibco.bw.core.design.resource.builder.BWGroupBuilder;
import com.tibco.bw.core.design.resource.builder.BWLinkHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.BaseEMFChange;
import com.tibco.bw.core.design.resource.util.FlowLinkUtil;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.ActivityMigrationProcessor;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Messages;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.beans.BindingInfo;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.beans.LinkDetails;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.beans.LinkMap;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.util.CommonConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.util.MigrationHelper;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.XsltVersion;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.BindingElementInfo.NamespaceDeclaration;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.bind.ValueOfBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Target;
import org.eclipse.bpel.model.Targets;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.LineStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.swt.widgets.Display;
import org.eclipse.xsd.XSDElementDeclaration;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each model edit runs as its own RecordingCommand on the process's transactional editing domain
 * and is executed at once, so later steps see the results of earlier ones.
 */
@SuppressWarnings("restriction")
public class MigrateActivityChange extends BaseEMFChange {

	private Process					process;
	private IProject				project;
	/**
	 * Static, so the logger handed to the most recently constructed instance is the one every
	 * instance and every static helper below writes to.
	 */
	private static ILogger			logger						= null;
	/**
	 * Written inside the UI runnable in performChange and read by getLink2EdgeMap. Link lookup
	 * therefore depends on performChange having located the current activity first.
	 */
	private static BWDiagramGraphicalViewer	bwDiagramGraphicalViewer	= null;
	/**
	 * Service and bean property keys: "adapterService" is read from the introspected activity
	 * config; the next three are read from each service reference's properties.
	 */
	private static final String		ADAPTER_SERVICE				= "adapterService";
	private static final String		CONFIG_TYPE					= "configType";
	private static final String		TARGET_BUNDLE				= "targetBundle";
	private static final String		ACT_TYPE					= "adpActivityType";
	private static final String		SRC							= "source";
	private static final String		LINK_NAME					= "linkName";
	/**
	 * Notation view of the flow compartment holding the activity being migrated. It is set only
	 * when that edit part's parent is a flow compartment, and it is passed to createNewActivity as
	 * the container for the new node.
	 */
	private View					view;
	private IFile					processFile;
	/**
	 * Candidate migration services. Each one advertises a config type, the bundle it needs and the
	 * adapter activity type it handles.
	 */
	private ServiceReference<?>[] serviceRefs;
	/**
	 * Used to turn a matching service reference into the BaseActivityChange object that builds the
	 * new activity.
	 */
	private BundleContext context;

	public MigrateActivityChange(IProject project, Process process, IFile processFile, ILogger logger,
			ServiceReference<?>[] serviceRefs,BundleContext context) {
		super(process);
		this.project = project;
		this.process = process;
		this.processFile = processFile;
		MigrateActivityChange.logger = logger;
		this.serviceRefs = serviceRefs;
		this.context=context;
	}

	@Override
	public String getName() {
		// The message key's pattern receives the process name as its only argument.
		return MessageFormat.format(Messages.getString("ActivityMigrationChange_name"), process.getName()); //$NON-NLS-1$
	}

	/**
	 * Migrates every selected activity, then rebuilds the links in one pass. The progress monitor
	 * counts one unit for the whole process.
	 */
	@Override
	protected Change performChange(IProgressMonitor pm) throws CoreException {
		try {
			pm.beginTask(getName(), 1);
			if (process != null) {

				// finalList gathers one LinkMap per migrated activity, holding its replacement,
				// its optional mapper and its deleted links, for createAllLinks.
				List<Activity> activitiesToMigrate = MigrationHelper.getActivitiesToMigrate(process);
				List<LinkMap> finalList = new ArrayList<LinkMap>();

				// k counts the activities handled so far, so the last iteration can be recognised.
				int k = 0;
				for (Activity activityToMigrate : activitiesToMigrate) {

					String adapterService = null;
					Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activityToMigrate);

					EList<ConfigProperty> configProps = config.getProperties();
					// Only the first configuration property is examined, and only when it holds an
					// EMF object.
					if (configProps.size() > 0) {
						ConfigProperty configProp = configProps.get(0);
						if (configProp instanceof EMFProperty) {

							EMFProperty emfprop = (EMFProperty) configProp;
							EObject extensionActivity = emfprop.getValue();

							// introspect returns every bean getter value of the EMF config object.
							// Only "adapterService" is taken from it; when that property is
							// absent, adapterService stays null.
							Map<String, Object> activityProp = introspect(extensionActivity);

							if (activityProp != null && activityProp.size() > 0) {
								adapterService = (String) activityProp.get(ADAPTER_SERVICE);
							}

							// A null adpType makes the check further down fail, so the activity is
							// then left unmigrated.
							String adpType = MigrationHelper.findAdpType(adapterService);
							String actType = BWProcessHelper.INSTANCE.getActivityTypeId(activityToMigrate);

							if (serviceRefs != null) {

								for (int x = 0; x < serviceRefs.length; x++) {
									ServiceReference<?> svcRef = serviceRefs[x];
									String configType = (String) svcRef.getProperty(CONFIG_TYPE);
									String targetBundle = (String) svcRef.getProperty(TARGET_BUNDLE);
									String adpActivityType = (String) svcRef.getProperty(ACT_TYPE);

									// The equality test also means adpActivityType is non-null in
									// the switch below. The target bundle must be installed,
									// because Platform.getBundle returns null for an unknown
									// symbolic name.
									if (targetBundle != null && actType.equals(adpActivityType)) {
										Bundle bundle = Platform.getBundle(targetBundle);
										if (bundle != null && adpType != null) {
											if (adpType.equals(configType)) {

												final List<Rectangle> boundList = new ArrayList<Rectangle>();
												Display display = DisplayUtils.getDisplay();
												// syncExec blocks until the UI thread has run the
												// lookup, because edit parts and figures belong to
												// that thread. boundList carries the bounds out,
												// since the anonymous class cannot assign a local
												// variable.
												display.syncExec(new Runnable() {
													@Override
													public void run() {

														bwDiagramGraphicalViewer = BWDiagramUtil
																.getBWDiagramGraphicalViewer(activityToMigrate);
														Class<?> sourceEditPartClass = BWDiagramUtil
																.getEditPartClass(activityToMigrate);
														GraphicalEditPart findEditPart = BWDiagramUtil
																.findEditPart(bwDiagramGraphicalViewer,
																		sourceEditPartClass, activityToMigrate);

														// When the parent is not a flow compartment, the
														// view field is not touched and keeps whatever it
														// held before.
														if (findEditPart.getParent() instanceof FlowCompartmentEditPart) {
															FlowCompartmentEditPart flw = (FlowCompartmentEditPart) findEditPart
																	.getParent();
															view = flw.getNotationView();
														}

														// The figure bounds of the old activity become the
														// position and size of its replacement.
														Rectangle bounds = findEditPart.getFigure().getBounds();
														boundList.add(bounds);
													}
												});

												MigrationHelper.logMsg(logger, "DEBUG", "RefactorStart", new Object[] { activityToMigrate.getName(), process.getName(), project.getName() }); //$NON-NLS-1$ 
												
												// A non-empty boundList shows the runnable ran to
												// its end, so the viewer lookup and the bounds are
												// both available.
												if (bwDiagramGraphicalViewer != null && !boundList.isEmpty()
														&& activityToMigrate != null) {
													
													BaseActivityChange actChange=null;
													
													// Each case casts the service object to the change
													// class expected for that adapter activity type. A
													// wrong class throws ClassCastException, which the
													// catch below turns into a CoreException. For a type
													// outside these eight cases, actChange stays null.
													switch(adpActivityType) {
													
													case "bw.adapter.publisher":
														actChange=(PublisherActivityChange)context.getService(svcRef);
														break;
													case "bw.adapter.subscriber":
														actChange=(SubscriberActivityChange)context.getService(svcRef);
														break;
													case "bw.adapter.InvokeRequestResponse":
														actChange=(InvokeActivityChange)context.getService(svcRef);
														break;
													case "bw.adapter.Respond2Request":
														actChange=(RespondToAdpActivityChange)context.getService(svcRef);
														break;
													case "bw.adapter.RequestResponseServer":
														actChange=(ReqRespServerActivityChange)context.getService(svcRef);
														break;
													case "bw.adapter.SendException":
														actChange=(SendExcepActivityChange)context.getService(svcRef);
														break;
													case "bw.adapter.WaitMessage":
														actChange=(WaitForAdpMsgActivityChange)context.getService(svcRef);
														break;
													case "bw.adapter.WaitRequest":
														actChange=(WaitForAdpReqActivityChange)context.getService(svcRef);
														break;		
													
													}
													// migrate adds exactly one LinkMap to finalList when
													// it succeeds.
													migrate(activityToMigrate, boundList.get(0), finalList, actChange);

												}
											}
										}
									}
								}
							}
						}
					}
					// Links are rebuilt once, on the last iteration, whether or not that activity
					// matched a service. By then every replacement and mapper exists, so a link
					// between two migrated activities can be pointed at the new ones. With an
					// empty list the loop never runs and nothing is linked.
					if (k == activitiesToMigrate.size() - 1) {
						createAllLinks(finalList);
					}
					k++;
					MigrationHelper.logMsg(logger, "DEBUG", "RefactorEnd", new Object[] { activityToMigrate.getName(), process.getName(), project.getName() }); //$NON-NLS-1$

					// Process editors are closed after every activity, matched or not.
					MigrationHelper.closeProcessEditors(logger);

				}

			}
		} catch (Exception e) {
			// Errors are logged and rethrown, so the change fails and the process is not saved. An
			// exception without a message is logged with a fixed text.
			if (e.getMessage() == null) {
				MigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { "Exception in activity migration" }); //$NON-NLS-1$
			} else
				MigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() }); //$NON-NLS-1$
			throw new CoreException(new Status(IStatus.ERROR, ActivityMigrationProcessor.PLUGIN_ID, e.getMessage(), e));

		} finally {
			pm.done();
		}
		// No undo: the deleted adapter activities are not kept.
		return null;
	}

	/**
	 * Redraws the links saved by deleteLinks around each new activity and, where present, its
	 * mapper.
	 */
	private void createAllLinks(List<LinkMap> finalList) {

		final TransactionalEditingDomain editingDomain = MigrationHelper.getEditingDomain(process);

		for (LinkMap m : finalList) {

			final Activity newActivity = m.getNewActivity();
			final Activity mapperActivity = m.getMapperActivity();
			final List<LinkDetails> deletedLinks = m.getDeletedLinks();
			// One command per LinkMap. Each is executed before the next one is built, so links
			// made for earlier entries are already in the model.
			RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

				@Override
				protected void doExecute() {

					for (LinkDetails linkDetails : deletedLinks) {

						// Activities kept in LinkDetails may have been deleted by another
						// migration, so endpoints are matched by name against the process's
						// current children.
						List<Activity> allActivities = BWProcessHelper.INSTANCE.getChildrenActivities(process);

						// An incoming link is redrawn from the surviving activity with the old
						// source's name to the new activity. Example: for A -> X, when A was also
						// migrated with a mapper, that mapper now carries the name A, so the new
						// link runs from mapper A to the new X.
						if (linkDetails.getSourceActivity() != null) {

							MigrationHelper.logMsg(logger, "DEBUG", "CreateNewLinkPrevNew", //$NON-NLS-1$ 
									new Object[] { linkDetails.getSourceActivity().getName(), newActivity.getName() });

							Activity sourceAct = null;

							for (Activity act : allActivities) {

								if (act.getName().equals(linkDetails.getSourceActivity().getName())) {

									sourceAct = act;
									break;

								}
							}

							if (sourceAct != null)
								generateLink(sourceAct, newActivity, linkDetails);

						}
						if (linkDetails.getTargetActivity() != null) {

							// With a mapper the chain is new activity -> mapper -> old successors,
							// so outgoing links leave from the mapper.
							if (m.isMapperRequired()) {

								Activity targetAct = null;

								String actType = BWProcessHelper.INSTANCE.getActivityTypeId(linkDetails.getTargetActivity());

								for (Activity act : allActivities) {
									if (act.getName().equals(linkDetails.getTargetActivity().getName())) {

										targetAct = act;
										break;

									}
								}

								// When the old target was itself an adapter type, the entry whose
								// mapper took the target's old name gives the target's new
								// activity, so the link enters that chain at its front. Example: X
								// -> Y, both migrated with mappers: the link becomes mapper X ->
								// new Y, and Y's own entry adds new Y -> mapper Y.
								if (CommonConstants.activityTypes.contains(actType)) {
									for (LinkMap l : finalList) {
										if (l.getMapperActivity() != null && l.getMapperActivity().getName()
												.equals(linkDetails.getTargetActivity().getName())) {
											targetAct = l.getNewActivity();
											break;
										}
									}

								}

								MigrationHelper.logMsg(logger, "DEBUG", "CreateNewLinkMapperNext", //$NON-NLS-1$
										new Object[] { mapperActivity.getName(), linkDetails.getTargetActivity().getName() });

								// No link is drawn when no activity with the target's name is
								// found.
								if (targetAct != null)
									generateLink(mapperActivity, targetAct, linkDetails);

							} else {

								MigrationHelper.logMsg(logger, "DEBUG", "CreateNewLinkNewNext", //$NON-NLS-1$
										new Object[] { newActivity.getName(), linkDetails.getTargetActivity().getName() });

								Activity targetAct = null;
								String actType = BWProcessHelper.INSTANCE.getActivityTypeId(linkDetails.getTargetActivity());

								for (Activity act : allActivities) {
									if (act.getName().equals(linkDetails.getTargetActivity().getName())) {

										targetAct = act;
										break;

									}
								}

								// Same redirect as in the mapper branch, for an old adapter-type
								// target that was migrated with a mapper.
								if (CommonConstants.activityTypes.contains(actType)) {
									for (LinkMap l : finalList) {
										if (l.getMapperActivity() != null && l.getMapperActivity().getName()
												.equals(linkDetails.getTargetActivity().getName())) {
											targetAct = l.getNewActivity();
											break;
										}
									}

								}

								if (targetAct != null)
									generateLink(newActivity, targetAct, linkDetails);
							}
						}
					}
					// The link between the new activity and its mapper has no saved details, so it
					// keeps its generated name and default styles and has no condition.
					if (m.isMapperRequired() && mapperActivity != null) {

						MigrationHelper.logMsg(logger, "DEBUG", "CreateNewLinkNewMapper", //$NON-NLS-1$
								new Object[] { newActivity.getName(), mapperActivity.getName() });

						generateLink(newActivity, mapperActivity, null);

					}
				}
			};
			editingDomain.getCommandStack().execute(recordingCommand);
		}

	}

	/**
	 * Depth-first search that tests each view before its children and returns the first view whose
	 * semantic element is the activity, or null. The matching view is assumed to be a Node.
	 */
	private Node findActivityNode(Activity activity, EList<?> views) {
		for (Object obj : views) {
			View view = (View) obj;
			if (activity.equals(view.getElement()))
				return (Node) view;
			Node foundNode = findActivityNode(activity, view.getChildren());
			if (foundNode != null)
				return foundNode;
		}
		return null;
	}

	/**
	 * Creates a link between two activities together with its diagram edge. Nothing is created
	 * when the two activities share no flow. When linkDetails is given, the old link's name, label,
	 * type, condition and styles are copied. When linkDetails is null, the link keeps its generated
	 * name and default styles.
	 */
	private void generateLink(Activity source, Activity target, LinkDetails linkDetails) {

		// Both nodes are searched from the diagram root, so activities nested in groups are found
		// too.
		Diagram diagram = BWProcessHelper.INSTANCE.getDiagram(process);
		Node srcNode = findActivityNode(source, diagram.getChildren());
		Node trgtNode = findActivityNode(target, diagram.getChildren());

		// The link is placed in the flow that contains both activities. Without one, neither the
		// link nor the edge is made.
		Flow flow = FlowLinkUtil.getCommonFlow(source, target);
		if (flow != null) {
			Link link = BWProcessBuilder.INSTANCE.createLink(flow, source, target);

			if(link.getSources()!=null) {
				
			Source src = link.getSources().get(0);

			// setEdgeAndLinkInfo sets a transition condition only when the source has a DOM
			// element, so one is built here when it is missing, for this link's source alone and
			// under the link's final name. It uses the first prefix bound to the WS-BPEL executable
			// namespace; if no prefix is bound, get(0) throws.
			if (linkDetails != null)
				link.setName(linkDetails.getLink().getName());
			// The loop picks out, among the source activity's Source entries, the one that
			// createLink just added.
			if (src.getElement() == null) {
				Sources srcs = source.getSources();
				for (Source s : srcs.getChildren()) {

					if (s == src && process.getElement() != null) {
						Document document = process.getElement().getOwnerDocument();
						List<String> prefixes = BPELUtils.getNamespaceMap(process)
								.getReverse("http://docs.oasis-open.org/wsbpel/2.0/process/executable"); //$NON-NLS-1$
						Element elem = document.createElementNS("http://docs.oasis-open.org/wsbpel/2.0/process/executable", //$NON-NLS-1$
								prefixes.get(0) + ":" + SRC); //$NON-NLS-1$

						// The link name has already been replaced by the old one, so the attribute
						// matches the name under which the link is saved.
						elem.setAttribute(LINK_NAME, link.getName());

						s.setElement(elem);

					}
				}
			  }
			}

			// The diagram edge joins the two nodes found above and is created whether or not
			// linkDetails is given.
			Edge edge = BWDiagramUtil.createEdge(link, srcNode, trgtNode,
					BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

			if (linkDetails != null)
				setEdgeAndLinkInfo(link, edge, linkDetails);
		}

	}

	/**
	 * Replaces one activity. It saves the activity's input mapping and links, deletes it, creates
	 * the replacement with the old bounds, optionally adds a mapper under the old name, and
	 * reapplies the input mapping. Any exception is logged and rethrown, so the process change
	 * fails.
	 */
	@SuppressWarnings("boxing")
	private void migrate(Activity activity, Rectangle bounds, List<LinkMap> finalList, BaseActivityChange actChange) throws Exception {

		final TransactionalEditingDomain editingDomain = MigrationHelper.getEditingDomain(process);

		Diagram diagram = BWProcessHelper.INSTANCE.getDiagram(process);

		try {

			final List<Binding> bindingsList = new ArrayList<Binding>();
			final List<NamespaceDeclaration> namespaces = new ArrayList<NamespaceDeclaration>();

			// The input mapping is read before the activity is deleted, since deletion removes it.
			// Only ActivityExtension instances carry one.
			if (activity instanceof ActivityExtension) {

				String input = BWProcessHelper.INSTANCE.getActivityInput(activity);

				// With no input, bindingsList stays empty and the new activity keeps only its
				// default mapping.
				if (input != null && !input.isEmpty()) {
					StylesheetBinding stylesheetBinding = XsltHelper
							.parseStylesheet(BWProcessHelper.INSTANCE.getActivityInput(activity), false);

					// The top-level bindings and the stylesheet's namespace declarations are
					// copied into the final lists the command below captures.
					List<Binding> bindingsListArray = stylesheetBinding.getChildArrayCopy();
					for (Binding b : bindingsListArray) {
						bindingsList.add(b);
					}

					BindingElementInfo info = stylesheetBinding.getElementInfo();

					ArrayList<NamespaceDeclaration> namespacesList = info.getNamespaceDeclarations();

					for (NamespaceDeclaration namespace : namespacesList) {
						namespaces.add(namespace);
					}

				}

			}

			// Links go first, while the activity and its edit part still exist, because
			// getLink2EdgeMap finds its edges through that edit part.
			List<LinkDetails> deletedLinks = deleteLinks(diagram, activity, editingDomain);

			Flow flow = null;

			// The enclosing flow and the name are read before deleteActivity detaches the
			// activity.
			EObject flowObj = BWProcessHelper.INSTANCE.getParent(activity, BPELPackage.Literals.FLOW);
			if (flowObj instanceof Flow) {
				flow = (Flow) flowObj;
			}
			final String oldActivityName = activity.getName();

			deleteActivity(activity);

			// The service builds the replacement in the old flow, at the old bounds, under the
			// container view found in performChange, and also gets the deleted activity object.
			EObject newActivity = actChange.createNewActivity(flow, process, bounds,
					view, logger,activity);

			// A failing report update is logged and rethrown, which ends this migration and fails
			// the whole change.
			RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

				@Override
				protected void doExecute() {

					try {
						ProcessReportUtils.updateReport(newActivity);
					} catch (Exception e) {
						MigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { //$NON-NLS-1$
								"Error in updating activity report of activity " + BWProcessHelper.INSTANCE.getActivity(newActivity).getName() }); //$NON-NLS-1$
						throw e;
					}

				}

			};
			editingDomain.getCommandStack().execute(recordingCommand);

			// The service decides whether a mapper is needed between the new activity and the old
			// successors.
			boolean mapperReqd = actChange.isMapperRequired();

			LinkMap m = new LinkMap();
			m.setDeletedLinks(deletedLinks);
			m.setMapperRequired(mapperReqd);
			m.setNewActivity(BWProcessHelper.INSTANCE.getActivity(newActivity));

			if (mapperReqd) {
				MigrationHelper.logMsg(logger, "DEBUG", "CreateMapperActivity", //$NON-NLS-1$
						new Object[] { oldActivityName });

				// The mapper takes the old activity's name, which lets createAllLinks find it by
				// name when other activities were linked to the old one.
				final EObject mapperActivity = actChange.createMapperActivity(oldActivityName);

				RecordingCommand mapperCommand = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {

						try {
							ProcessReportUtils.updateReport(mapperActivity);
						} catch (Exception e) {
							MigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { //$NON-NLS-1$
									"Error in updating activity report of activity " + BWProcessHelper.INSTANCE.getActivity(mapperActivity).getName() }); //$NON-NLS-1$
							throw e;
						}

					}

				};
				editingDomain.getCommandStack().execute(mapperCommand);
				try {
					// Only the process file itself is refreshed. A refresh failure is logged and
					// does not stop the migration.
					processFile.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException refreshException) {
					MigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { refreshException.getMessage() }); //$NON-NLS-1$
				}

				m.setMapperActivity(BWProcessHelper.INSTANCE.getActivity(mapperActivity));
			}

			// The entry is added before the mapping is reapplied, and the mapper field stays null
			// when no mapper was made.
			finalList.add(m);

			// The saved mapping is applied in its own command. A later report failure is only
			// logged.
			if (newActivity instanceof ActivityExtension) {
				RecordingCommand addBindingCommand = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {

						ActivityExtension actExt = (ActivityExtension) newActivity;

						addInputBinding(actExt, bindingsList, namespaces, actChange);
					}
				};
				editingDomain.getCommandStack().execute(addBindingCommand);
				try {
					ModelHelper.INSTANCE.updateActivityReport(newActivity);
				} catch (Exception reportException) {
					MigrationHelper.logMsg(logger, "ERROR", "Exception", //$NON-NLS-1$
							new Object[] { "Error in updating activity report of activity " }); //$NON-NLS-1$
				}
			}

		} catch (Exception migrateException) {
			MigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { migrateException.getMessage() }); //$NON-NLS-1$
			throw migrateException;
		}
	}

	/**
	 * Builds the new activity's default input mapping, grafts the saved bindings onto it, lets the
	 * service adjust it, and stores it as the activity's input binding.
	 */
	private void addInputBinding(ActivityExtension actExt, List<Binding> bindingsList,
			List<NamespaceDeclaration> namespaces, BaseActivityChange actChange) {

		BWActivitySignature activitySignature = null;

		// The signature comes from the registry extension for the new activity and gives the input
		// element for its configuration.
		BWActivitySignatureExtension activityExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(actExt);

		if (activityExtension != null)
			activitySignature = activityExtension.getActivitySignature(process);

		Configuration configModel = BWProcessHelper.INSTANCE.getConfigModel(actExt);

		// A null input element leaves the activity's input binding unchanged.
		XSDElementDeclaration xsdElem = activitySignature.getInputType(configModel);

		if (xsdElem != null) {

			Variable inputVariable = BWProcessHelper.INSTANCE.getInputVariable(actExt);

			// The default binding for the input variable and element is the base the saved
			// bindings are merged into.
			String activityInput = BWProcessBuilder.INSTANCE.createDefaultInputBinding(inputVariable, xsdElem);

			if (activityInput != null && !activityInput.isEmpty()) {
				StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(activityInput, false);
				ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();

				for (Binding binding : bindings) {

					if (binding instanceof TemplateBinding) {
						TemplateBinding tb = (TemplateBinding) binding;

						// The template's first child is taken as the root element binding. Its
						// namespace declarations form the element info for every copied binding,
						// with no attributes.
						ElementBinding rootElement = (ElementBinding) binding.getChild(0);
						MyExpandedName exName = rootElement.getEName();
						ArrayList<NamespaceDeclaration> namespacesList = rootElement.getElementInfo()
								.getNamespaceDeclarations();

						BindingElementInfo bindingElemInfo = new BindingElementInfo(namespacesList,
								BindingElementInfo.EMPTY_ATTRIBUTES);

						if (exName != null) {

							// Every child of every saved template is copied under the default
							// template, after its root element. For example, a saved template with
							// two children adds two copies to the new template.
							for (Binding b : bindingsList) {

								if (b instanceof TemplateBinding) {
									ArrayList<Binding> c = b.getChildArrayCopy();

									for (Binding childBinding : c) {
										resolveBinding(childBinding, bindingElemInfo, tb);

									}

								}
							}
						}
					}
				}
				// repairMapping receives the merged stylesheet before it is serialised. The same
				// serialised text is stored as both binding arguments.
				actChange.repairMapping(stylesheetBinding);
				BWProcessBuilder.INSTANCE.setInputDataBinding(actExt, stylesheetBinding.toString(),
						stylesheetBinding.toString());
			}

		}
	}

	/**
	 * Copies one saved binding under the parent binding as an XSLT 2.0 binding with the shared
	 * element info, keeping its formula. Only value-of, copy-of, element, if and for-each are
	 * copied; any other binding type is dropped together with everything below it.
	 */
	private void resolveBinding(Binding b, BindingElementInfo bindingElemInfo, Binding child) {

		if (b instanceof ValueOfBinding) {
			ValueOfBinding vb = (ValueOfBinding) b;
			// For value-of and copy-of, only the formula is carried over from the saved binding,
			// and the loop walks the new copy's own children.
			ValueOfBinding vbnew = new ValueOfBinding(bindingElemInfo, XsltVersion.v2_0);
			vbnew.setFormula(vb.getFormula());

			for (Binding bb : vbnew.getChildArrayCopy()) {
				resolveBinding(bb, bindingElemInfo, vbnew);
			}
			child.addChild(vbnew);
		}

		if (b instanceof CopyOfBinding) {
			CopyOfBinding cb = (CopyOfBinding) b;
			CopyOfBinding cbnew = new CopyOfBinding(bindingElemInfo, b.getFormula(), XsltVersion.v2_0);
			cbnew.setFormula(cb.getFormula());

			for (Binding bb : cbnew.getChildArrayCopy()) {
				resolveBinding(bb, bindingElemInfo, cbnew);
			}
			child.addChild(cbnew);
		}

		// The element copy keeps its expanded name and is attached before its children are copied
		// into it.
		if (b instanceof ElementBinding) {

			ElementBinding elemb = (ElementBinding) b;
			ElementBinding elembnew = new ElementBinding(bindingElemInfo, elemb.getEName(),XsltVersion.v2_0);
			elembnew.setFormula(elemb.getFormula());
			child.addChild(elembnew);

			for (Binding bb : elemb.getChildArrayCopy()) {
				resolveBinding(bb, bindingElemInfo, elembnew);
			}

		}

		// For if and for-each, the children are copied first and the finished node is then
		// attached to the parent.
		if (b instanceof IfBinding) {

			IfBinding ifb = (IfBinding) b;
			IfBinding ifbnew = new IfBinding(bindingElemInfo, XsltVersion.v2_0);
			ifbnew.setFormula(ifb.getFormula());
			for (Binding bb : ifb.getChildArrayCopy()) {

				resolveBinding(bb, bindingElemInfo, ifbnew);
			}

			child.addChild(ifbnew);

		}
		if (b instanceof ForEachBinding) {

			ForEachBinding forb = (ForEachBinding) b;
			ForEachBinding forbnew = new ForEachBinding(bindingElemInfo, XsltVersion.v2_0);
			forbnew.setFormula(forb.getFormula());

			for (Binding bb : forb.getChildArrayCopy()) {
				resolveBinding(bb, bindingElemInfo, forbnew);
			}
			child.addChild(forbnew);

		}

	}

	/**
	 * Removes the old activity and everything tied to it in one command, ending with
	 * EcoreUtil.delete, which detaches it and clears references to it.
	 */
	private void deleteActivity(Activity activity) {

		MigrationHelper.logMsg(logger, "DEBUG", "DeleteOldActivity", new Object[] { activity.getName() }); //$NON-NLS-1$

		final BWActivityModelHelper activityModelHelper = BWProcessHelper.INSTANCE.
				getActivityModelHelper(activity);
		// The activity's model helper is assumed to extend BWAbstractModelHelper, and it is told
		// about the deletion below.
		final BWAbstractModelHelper abstractModelHelper = (BWAbstractModelHelper) activityModelHelper;

		// The configuration and model helper are read outside the command while the activity is
		// intact.
		final EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);

		final TransactionalEditingDomain editingDomain = MigrationHelper.getEditingDomain(process);

		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

			@Override
			protected void doExecute() {

				// Variables and aliases are removed first, while the activity is still in its
				// container.
				BWProcessBuilder.INSTANCE.deleteInputOutputVariable(process, activity.getContainer(), activity);

				Variable activityExtraErrorVariable = BWProcessHelper.INSTANCE.getActivityExtraErrorVariable(activity);

				if (activityExtraErrorVariable != null)
					BWProcessBuilder.INSTANCE.deleteActivityExtraErrorVariable(activity, true, false);

				BWConversationDesignHelper.INSTANCE.deletePropertyAliasForActivity(activity);

				if (BWProcessHelper.INSTANCE.containsErrorLinkHandler(activity))
					deleteErrorLinkVariable(activity.getContainer(), activity);

				// The accumulated output is removed only when the activity sits directly in a
				// Flow.
				if (BWProcessHelper.INSTANCE.isAccumulated(activity)) {

					EObject container = activity.eContainer();
					if (container instanceof Flow) {
						Flow containerFlow = (Flow) container;
						BWGroupBuilder.INSTANCE.removeAccumulateOutput(containerFlow, activity);
					}
				}

				abstractModelHelper.notifyActivityDeleted(configModel, activity.getName());

				List<Activity> collectedActivities = new ArrayList<Activity>();
				collectedActivities.add(activity);

				BWConversationDesignHelper.INSTANCE.clearCorrelations(collectedActivities, process);
				// The process-level error variable is handed to the builder after the correlations
				// are cleared.
				BWProcessBuilder.INSTANCE.deleteProcessErrorVariable(process, false);

				EcoreUtil.delete(activity);
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);

	}

	/**
	 * Deletes the input and output variables of the activity's catch-all error handler, found by
	 * name at process level. It also deletes the process error variable when no other activity
	 * still has an error link handler. Errors are logged, not thrown.
	 */
	void deleteErrorLinkVariable(EObject container, Activity activity) {

		try {
			if (activity instanceof ActivityExtension) {
				ActivityExtension bxActivity = (ActivityExtension) activity;

				FaultHandler faultHandler = bxActivity.getFaultHandler();

				if (faultHandler != null) {

					if (faultHandler.getCatchAll() != null
							&& faultHandler.getCatchAll().getActivity() instanceof ActivityExtension) {

						ActivityExtension errorLinkHandlerActivity = (ActivityExtension) faultHandler.getCatchAll()
								.getActivity();

						String inputVariableName = errorLinkHandlerActivity.getInputVariable();
						String outputVariableName = errorLinkHandlerActivity.getOutputVariable();

						Variable inputVariable = BWProcessHelper.INSTANCE.getVariable(process, inputVariableName);
						Variable outputVariable = BWProcessHelper.INSTANCE.getVariable(process, outputVariableName);

						if (inputVariable != null) {
							BWProcessBuilder.INSTANCE.deleteVariable(inputVariable);
						}

						if (outputVariable != null) {
							BWProcessBuilder.INSTANCE.deleteVariable(outputVariable);
						}

						// Every other process activity is checked, so one remaining handler keeps
						// the shared error variable.
						boolean hasErrorLinkHandler = false;
						List<Activity> allActivities = BWProcessHelper.INSTANCE.getProcessActivities(process);

						if (allActivities != null) {
							for (Activity currActivity : allActivities) {
								if (!currActivity.equals(activity)) {
									if (BWProcessHelper.INSTANCE.containsErrorLinkHandler(currActivity))
										hasErrorLinkHandler = true;
								}
							}
						}

						if (!hasErrorLinkHandler) {
							Variable processErrorVariable = BWProcessHelper.INSTANCE.getProcessErrorVariable(process);
							if (processErrorVariable != null) {
								BWProcessBuilder.INSTANCE.deleteVariable(processErrorVariable);
							}
						}

					}
				}

			}
		} catch (Exception e) {
			MigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() }); //$NON-NLS-1$
		}
	}

	/**
	 * Deletes every link and edge attached to the activity and returns one LinkDetails per link,
	 * with its line and font styles saved. It depends on the static viewer set in performChange.
	 */
	private static List<LinkDetails> deleteLinks(final Diagram diagram, Activity activity,
			final TransactionalEditingDomain editingDomain) {

		MigrationHelper.logMsg(logger, "DEBUG", "DeleteOldLinks", null); //$NON-NLS-1$

		final List<LinkDetails> links = new ArrayList<LinkDetails>();
		final List<Link> incomingLinks = new ArrayList<Link>();
		final List<Link> outgoingLinks = new ArrayList<Link>();
		final List<Link> collectedLinks = new ArrayList<Link>();
		final List<Edge> collectedEdges = new ArrayList<Edge>();

		collectLinks(activity, incomingLinks, outgoingLinks, links);

		// A link met both as incoming and outgoing, such as one from the activity to itself, is
		// listed once here.
		for (LinkDetails lnk : links) {

			if (!collectedLinks.contains(lnk.getLink())) {
				collectedLinks.add(lnk.getLink());
			}
		}

		// Edges are also collected from the diagram's top-level edge list, independently of the
		// edit part.
		collectLinkEdges(collectedLinks, diagram, collectedEdges);

		final Map<Link, Edge> link2EdgeMap = getLink2EdgeMap(activity);

		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {

				for (LinkDetails lnk : links) {

					for (Map.Entry<Link, Edge> entry : link2EdgeMap.entrySet()) {
						if (entry.getKey().equals(lnk.getLink())) {

							// Styles are saved before the edge is destroyed, so setEdgeAndLinkInfo
							// can reapply them to the new edge.
							Style edgeStyle = entry.getValue().getStyle(NotationPackage.Literals.LINE_STYLE);
							lnk.setEdgeStyle(edgeStyle);

							Style fontStyle = entry.getValue().getStyle(NotationPackage.Literals.FONT_STYLE);
							lnk.setFontStyle(fontStyle);

							BWProcessBuilder.INSTANCE.deleteLink(entry.getKey());

							DestroyElementCommand.destroy(entry.getValue());
						}
					}

				}

				// Diagram edges found by collectLinkEdges are destroyed too, which covers links
				// the edit part did not report.
				for (Edge edge : collectedEdges) {
					DestroyElementCommand.destroy(edge);
				}
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
		return links;
	}

	/**
	 * Fills the incoming and outgoing lists and adds a LinkDetails for each new link. Incoming
	 * entries record the source activity and outgoing entries the target, so createAllLinks can
	 * tell the two apart.
	 */
	private static void collectLinks(final Activity activity, final List<Link> incomingLinks,
			final List<Link> outgoingLinks, final List<LinkDetails> links) {

		if (activity != null) {

			Targets targetsObj = activity.getTargets();

			if (targetsObj != null) {
				final List<Target> targets = targetsObj.getChildren();

				if (targets != null) {
					for (int i = 0, size = targets.size(); i < size; i++) {
						final Target target = targets.get(i);
						final Link incomingLink = target.getLink();
						if (incomingLink != null) {
							if (!incomingLinks.contains(incomingLink)) {
								BWLinkHelper.LinkInfo linkInfo = BWLinkHelper.INSTANCE.getLinkInfoFrom(incomingLink);
								LinkDetails linkDet = new LinkDetails();
								linkDet.setLink(incomingLink);
								// When no source activity is known, the entry has neither endpoint
								// set and createAllLinks draws nothing for it.
								if (linkInfo.getSourceActivity() != null) {
									linkDet.setSourceActivity(linkInfo.getSourceActivity());
								}
								links.add(linkDet);
								incomingLinks.add(incomingLink);
							}
						}
					}
				}
			}

			Sources sourcesObj = activity.getSources();
			if (sourcesObj != null) {
				final List<Source> sources = sourcesObj.getChildren();

				if (sources != null) {
					for (int i = 0, size = sources.size(); i < size; i++) {
						final Source source = sources.get(i);
						final Link outgoingLink = source.getLink();
						if (outgoingLink != null) {
							if (!outgoingLinks.contains(outgoingLink)) {
								BWLinkHelper.LinkInfo linkInfo = BWLinkHelper.INSTANCE.getLinkInfoFrom(outgoingLink);
								LinkDetails linkDet = new LinkDetails();
								linkDet.setLink(outgoingLink);
								if (linkInfo.getTargetActivity() != null) {
									linkDet.setTargetActivity(linkInfo.getTargetActivity());
								}
								links.add(linkDet);
								outgoingLinks.add(outgoingLink);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Each link is compared against every top-level diagram edge, and every edge whose element is
	 * that link is collected.
	 */
	private static void collectLinkEdges(List<Link> links, final Diagram diagram, final List<Edge> collectedEdges) {
		for (Link lnk : links) {
			for (Object object : diagram.getEdges()) {
				Edge edge = (Edge) object;

				if (edge.getElement() != null && links.contains(edge.getElement())) {
					if (lnk.equals(edge.getElement())) {
						collectedEdges.add(edge);
					}
				}
			}
		}
	}

	/**
	 * Maps each link to its edge, using the notation view of the activity's edit part in the
	 * static viewer. This runs on the UI thread through syncExec and returns after the map is
	 * filled.
	 */
	private static Map<Link, Edge> getLink2EdgeMap(Activity activity) {

		final Map<Link, Edge> link2Edge = new Hashtable<Link, Edge>();

		Display display = DisplayUtils.getDisplay();
		display.syncExec(new Runnable() {
			public void run() {

				Class<?> sourceEditPartClass = BWDiagramUtil.getEditPartClass(activity);
				GraphicalEditPart findEditPart = BWDiagramUtil.findEditPart(bwDiagramGraphicalViewer,
						sourceEditPartClass, activity);

				View view = findEditPart.getNotationView();

				// Outgoing and incoming edges both go into the map. A self-link is stored once,
				// under the same key.
				for (Iterator<?> it = view.getSourceEdges().iterator(); it.hasNext();) {
					Edge edge = (Edge) it.next();

					if (edge.getElement() instanceof Link) {
						Link link = (Link) edge.getElement();
						link2Edge.put(link, edge);
					}
				}
				for (Iterator<?> it = view.getTargetEdges().iterator(); it.hasNext();) {
					Edge edge = (Edge) it.next();

					if (edge.getElement() instanceof Link) {
						Link link = (Link) edge.getElement();
						link2Edge.put(link, edge);
					}
				}

			}
		});
		return link2Edge;
	}

	/**
	 * Copies the old link's label, type, transition condition, line colour and font settings onto
	 * the new link and edge.
	 */
	private void setEdgeAndLinkInfo(Link newLink, Edge edge, final LinkDetails linkDetails) {
		Link oldLink = linkDetails.getLink();
		Style oldStyle = linkDetails.getEdgeStyle();
		Style oldFontStyle = linkDetails.getFontStyle();

		if (oldLink != null && newLink != null) {

			BWProcessBuilder.INSTANCE.setLinkLabel(newLink, BWLinkHelper.INSTANCE.getLinkLabel(oldLink));
			BWProcessBuilder.INSTANCE.setLinkType(newLink, BWLinkHelper.INSTANCE.getLinkType(oldLink));

			// Only the first source of each link is considered. The condition is copied only when
			// the new source has a DOM element, which generateLink ensures.
			if (newLink.getSources() != null && newLink.getSources().size() > 0 && oldLink.getSources() != null
					&& oldLink.getSources().size() > 0) {
				Condition transitionCond = oldLink.getSources().get(0).getTransitionCondition();
				if (transitionCond != null) {
					String designExpr = BWLinkHelper.INSTANCE.getLinkDesignExpression(oldLink);
					String runtimeExpr = BWLinkHelper.INSTANCE.getLinkRuntimeExpression(oldLink);
					Source src = newLink.getSources().get(0);
					if (src.getElement() != null)
						BWProcessBuilder.INSTANCE.setLinkCondition(src, designExpr, runtimeExpr);

				}
			}

		}
		if (edge != null) {
			Style newStyle = edge.getStyle(NotationPackage.Literals.LINE_STYLE);
			Style newFontStyle = edge.getStyle(NotationPackage.Literals.FONT_STYLE);

			// A missing or non-line old style fails the instanceof check, so the new edge keeps
			// its default colour.
			if (newStyle != null && newStyle instanceof LineStyle && oldStyle instanceof LineStyle) {
				LineStyle oldlineStyle = (LineStyle) oldStyle;
				LineStyle newlineStyle = (LineStyle) newStyle;
				newlineStyle.setLineColor(oldlineStyle.getLineColor());
			}

			if (newFontStyle != null && newFontStyle instanceof FontStyle && oldFontStyle instanceof FontStyle) {
				FontStyle oldfStyle = (FontStyle) oldFontStyle;
				FontStyle newfStyle = (FontStyle) newFontStyle;

				newfStyle.setFontName(oldfStyle.getFontName());
				newfStyle.setFontColor(oldfStyle.getFontColor());
				newfStyle.setFontHeight(oldfStyle.getFontHeight());
				newfStyle.setBold(oldfStyle.isBold());
				newfStyle.setItalic(oldfStyle.isItalic());
				newfStyle.setStrikeThrough(oldfStyle.isStrikeThrough());
				newfStyle.setUnderline(oldfStyle.isUnderline());

			}
		}

	}

	/**
	 * True as soon as one entry's element name equals name. An empty list gives false.
	 */
	@SuppressWarnings("boxing")
	public boolean containsName(final List<BindingInfo> list, final String name) {
		return list.stream().filter(o -> o.getElementName().equals(name)).findFirst().isPresent();
	}

	/**
	 * Reads every JavaBeans property with a getter into a map keyed by property name. This
	 * includes "class", which comes from getClass. Exceptions from a getter propagate to the
	 * caller.
	 */
	@SuppressWarnings("all")
	public static Map<String, Object> introspect(Object obj) throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		BeanInfo info = Introspector.getBeanInfo(obj.getClass());
		for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
			Method reader = pd.getReadMethod();
			if (reader != null)
				result.put(pd.getName(), reader.invoke(obj));
		}
		return result;
	}

}
