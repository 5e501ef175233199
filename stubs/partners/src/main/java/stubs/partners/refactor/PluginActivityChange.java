/*
 * Sample partner plug-in for the refactoring (stand-in for another vendor's bundle): replaces an
 * adapter activity of one kind by its own plug-in activity, built in the old one's flow at its
 * bounds, keeping the old name and adapter service (the mapper kind names its new activity
 * <old>Plugin and puts a mapper under the old name beside it). It is also the signature of its
 * activity: one input element <kind>Input.
 */
package stubs.partners.refactor;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Process;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.InvokeActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.PublisherActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.ReqRespServerActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.RespondToAdpActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SendExcepActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SubscriberActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.WaitForAdpMsgActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.WaitForAdpReqActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.xml.xmodel.bind.StylesheetBinding;

public class PluginActivityChange implements PublisherActivityChange, SubscriberActivityChange, InvokeActivityChange,
		ReqRespServerActivityChange, RespondToAdpActivityChange, SendExcepActivityChange, WaitForAdpMsgActivityChange,
		WaitForAdpReqActivityChange, BWActivitySignature {

	public static final String NAMESPACE = "http://stubs.partners/adb/plugin";

	public static final String MAPPER_TYPE = "bw.generalactivities.mapper";

	final String kind;

	private final boolean mapper;

	/** Where the last new activity went; the mapper is put beside it. */
	private Flow flow;

	private Rectangle bounds;

	public PluginActivityChange(String kind, boolean mapper) {
		this.kind = kind;
		this.mapper = mapper;
	}

	public String typeId() {
		return "stubs.partners.adb." + kind;
	}

	public EObject createNewActivity(Flow flowActivity, Process rootFlow, Rectangle rect, View nodeView, ILogger logger,
			Activity oldActivity) {
		EObject old = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(oldActivity);
		EObject config = PluginModel.eINSTANCE.create(kind,
				old instanceof AdapterActivity ? ((AdapterActivity) old).getAdapterService() : null);
		String name = mapper ? oldActivity.getName() + "Plugin" : oldActivity.getName();
		flow = flowActivity;
		bounds = rect.getCopy();
		logger.info("ADB plug-in: " + name + " (" + typeId() + ") replaces " + oldActivity.getName());
		return edit(flowActivity, () -> BWProcessBuilder.INSTANCE.createActivity(flowActivity, name, typeId(), config, bounds));
	}

	public boolean isMapperRequired() {
		return mapper;
	}

	public EObject createMapperActivity(String oldActivityName) {
		Rectangle r = bounds.getTranslated(bounds.width + 40, 0);
		return edit(flow, () -> BWProcessBuilder.INSTANCE.createActivity(flow, oldActivityName, MAPPER_TYPE, null, r));
	}

	/** The plug-in's input takes the adapter's fields as they are. */
	public void repairMapping(StylesheetBinding styleSheetBinding) {
	}

	public XSDElementDeclaration getInputType(Configuration configModel) {
		XSDElementDeclaration e = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		e.setName(kind + "Input");
		e.setTargetNamespace(NAMESPACE);
		return e;
	}

	private static EObject edit(EObject in, java.util.function.Supplier<EObject> change) {
		EObject[] made = new EObject[1];
		TransactionalEditingDomain domain = RefactoringHelper.INSTANCE.getEditingDomain(in);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				made[0] = change.get();
			}
		});
		return made[0];
	}
}
