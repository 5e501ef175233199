/*
 * Stand-in for the design studio's process model queries, computed from the in-memory process:
 * palette activities are ActivityExtensions carrying their type id and configuration. Stand-in
 * naming of error variables: the process's is "_error", an activity's extra one "_error_<name>".
 */
package com.tibco.bw.core.design.resource.builder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.Diagram;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

public class BWProcessHelper {

	public static final BWProcessHelper INSTANCE = new BWProcessHelper();

	public static final String PROCESS_ERROR_VARIABLE = "_error";

	public static final String ACTIVITY_ERROR_VARIABLE_PREFIX = "_error_";

	public Process getProcess(IFile file) {
		WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
		EObject root = wc == null ? null : wc.getRootElement();
		return root instanceof Process ? (Process) root : null;
	}

	/** The process's activities except the flows and scopes that hold them; null for no process. */
	public List<Activity> getChildrenActivities(EObject process) {
		if (process == null) {
			return null;
		}
		List<Activity> activities = getProcessActivities(process);
		activities.removeIf(a -> a instanceof Flow || a instanceof Scope);
		return activities;
	}

	/** Every activity of the process, flows, scopes and fault-handler activities included. */
	public List<Activity> getProcessActivities(EObject process) {
		List<Activity> activities = new ArrayList<>();
		for (Iterator<EObject> it = process.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof Activity) {
				activities.add((Activity) o);
			}
		}
		return activities;
	}

	public String getActivityTypeId(Activity activity) {
		return activity instanceof ActivityExtension ? ((ActivityExtension) activity).getActivityTypeId() : null;
	}

	public Configuration getActivityConfiguration(Activity activity) {
		return getConfigModel(activity);
	}

	public Configuration getConfigModel(EObject activity) {
		return activity instanceof ActivityExtension ? ((ActivityExtension) activity).getConfiguration() : null;
	}

	/** The value of the configuration's one property when that is an EMFProperty, else null. */
	public EObject getSingleEMFConfiguration(Activity activity) {
		Configuration c = getConfigModel(activity);
		return c != null && c.getProperties().size() == 1 && c.getProperties().get(0) instanceof EMFProperty
				? ((EMFProperty) c.getProperties().get(0)).getValue() : null;
	}

	/** The model helper of an activity with a single EMF configuration; it creates configurations of the same class. */
	public BWActivityModelHelper getActivityModelHelper(Activity activity) {
		EObject config = getSingleEMFConfiguration(activity);
		return config == null ? null : new BWAbstractModelHelper() {
			public EObject createInstance() {
				return EcoreUtil.create(config.eClass());
			}
		};
	}

	/** The diagram in the process's resource that shows the process. */
	public Diagram getDiagram(Process process) {
		if (process.eResource() != null) {
			for (EObject o : process.eResource().getContents()) {
				if (o instanceof Diagram && ((Diagram) o).getElement() == process) {
					return (Diagram) o;
				}
			}
		}
		return null;
	}

	public String getActivityInput(Activity activity) {
		return activity instanceof ActivityExtension ? ((ActivityExtension) activity).getInputBinding() : null;
	}

	/** The nearest container of the given type. */
	public EObject getParent(EObject child, EClass type) {
		for (EObject o = child.eContainer(); o != null; o = o.eContainer()) {
			if (type.isInstance(o)) {
				return o;
			}
		}
		return null;
	}

	/** The object itself when it is an activity, else the activity it belongs to. */
	public Activity getActivity(EObject object) {
		for (EObject o = object; o != null; o = o.eContainer()) {
			if (o instanceof Activity) {
				return (Activity) o;
			}
		}
		return null;
	}

	public Variable getInputVariable(Activity activity) {
		return activity instanceof ActivityExtension
				? getVariable(process(activity), ((ActivityExtension) activity).getInputVariable()) : null;
	}

	public Variable getActivityExtraErrorVariable(Activity activity) {
		return getVariable(process(activity), ACTIVITY_ERROR_VARIABLE_PREFIX + activity.getName());
	}

	/** True when the activity has a catch-all fault handler with an activity. */
	public boolean containsErrorLinkHandler(Activity activity) {
		FaultHandler fh = activity instanceof ActivityExtension ? ((ActivityExtension) activity).getFaultHandler() : null;
		return fh != null && fh.getCatchAll() != null && fh.getCatchAll().getActivity() != null;
	}

	/** True when the activity's group accumulates its output. */
	public boolean isAccumulated(Activity activity) {
		return activity.eContainer() instanceof Flow && ((Flow) activity.eContainer()).getAccumulated().contains(activity);
	}

	/** The variable of that name declared anywhere in the process (process or scope variables). */
	public Variable getVariable(Process process, String name) {
		if (process != null && name != null) {
			for (Iterator<EObject> it = process.eAllContents(); it.hasNext();) {
				EObject o = it.next();
				if (o instanceof Variable && name.equals(((Variable) o).getName())) {
					return (Variable) o;
				}
			}
		}
		return null;
	}

	public Variable getProcessErrorVariable(Process process) {
		return getVariable(process, PROCESS_ERROR_VARIABLE);
	}

	/** The process containing the object; null when it is detached. */
	public static Process process(EObject object) {
		EObject o = object;
		while (o != null && !(o instanceof Process)) {
			o = o.eContainer();
		}
		return (Process) o;
	}
}
