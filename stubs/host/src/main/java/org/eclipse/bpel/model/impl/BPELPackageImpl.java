/* Stand-in for the Eclipse BPEL model (org.eclipse.bpel.model, not served): the package declared by code and the model objects. */
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.*;
import org.eclipse.bpel.model.Process;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.w3c.dom.Element;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class BPELPackageImpl extends StubPackage implements BPELPackage {
	private EClass extensibleElement, process, imp, activity, flow, scope, link, source, sources, target, targets,
			condition, variables, variable, faultHandler, catchAll;

	/**
	 * Builds a new package on each call, unlike EMF-generated init methods, which return the
	 * already registered package on a second call.
	 */
	public static BPELPackage init() {
		BPELPackageImpl p = new BPELPackageImpl();
		p.build();
		return p;
	}

	private BPELPackageImpl() {
		super("bpel", eNS_URI);
	}

	/**
	 * Declares only the classes and features used here; the Eclipse BPEL package has many more,
	 * such as a process's target namespace and partner links and an activity's
	 * suppressJoinFailure.
	 */
	private void build() {
		EcorePackage e = EcorePackage.eINSTANCE;
		extensibleElement = eClass("ExtensibleElement", null);
		activity = eClass("Activity", ActivityImpl::new, extensibleElement);
		attr(activity, "name", e.getEString());
		process = eClass("Process", ProcessImpl::new, extensibleElement);
		attr(process, "name", e.getEString());
		imp = eClass("Import", ImportImpl::new, extensibleElement);
		attr(imp, "namespace", e.getEString());
		attr(imp, "location", e.getEString());
		attr(imp, "importType", e.getEString());
		flow = eClass("Flow", FlowImpl::new, activity);
		scope = eClass("Scope", ScopeImpl::new, activity);
		link = eClass("Link", LinkImpl::new, extensibleElement);
		attr(link, "name", e.getEString());
		attr(link, "label", e.getEString());
		attr(link, "type", e.getEString());
		source = eClass("Source", SourceImpl::new, extensibleElement);
		sources = eClass("Sources", SourcesImpl::new, extensibleElement);
		target = eClass("Target", TargetImpl::new, extensibleElement);
		targets = eClass("Targets", TargetsImpl::new, extensibleElement);
		condition = eClass("Condition", ConditionImpl::new, extensibleElement);
		attr(condition, "designExpression", e.getEString());
		attr(condition, "runtimeExpression", e.getEString());
		variables = eClass("Variables", VariablesImpl::new, extensibleElement);
		variable = eClass("Variable", VariableImpl::new, extensibleElement);
		attr(variable, "name", e.getEString());
		faultHandler = eClass("FaultHandler", FaultHandlerImpl::new, extensibleElement);
		catchAll = eClass("CatchAll", CatchAllImpl::new, extensibleElement);
		ref(activity, "targets", targets, true, false);
		ref(activity, "sources", sources, true, false);
		ref(process, "activity", activity, true, false);
		ref(process, "variables", variables, true, false);
		ref(process, "imports", imp, true, true);
		ref(flow, "activities", activity, true, true);
		ref(flow, "links", link, true, true);
		ref(flow, "accumulated", activity, false, true);
		ref(scope, "activity", activity, true, false);
		ref(scope, "variables", variables, true, false);
		opposite(ref(source, "link", link, false, false), ref(link, "sources", source, false, true));
		opposite(ref(target, "link", link, false, false), ref(link, "targets", target, false, true));
		ref(source, "transitionCondition", condition, true, false);
		ref(sources, "children", source, true, true);
		ref(targets, "children", target, true, true);
		ref(variables, "children", variable, true, true);
		// A fault handler here has only its catch-all, while the Eclipse BPEL one also holds a
		// list of catch branches.
		ref(faultHandler, "catchAll", catchAll, true, false);
		ref(catchAll, "activity", activity, true, false);
	}

	private static void opposite(EReference a, EReference b) {
		a.setEOpposite(b);
		b.setEOpposite(a);
	}

	public EClass getProcess() { return process; }
	public EClass getImport() { return imp; }
	public EClass getActivity() { return activity; }
	public EClass getFlow() { return flow; }
	public EClass getLink() { return link; }
	public EClass getSource() { return source; }
	public EClass getSources() { return sources; }
	public EClass getTarget() { return target; }
	public EClass getTargets() { return targets; }
	public EClass getCondition() { return condition; }
	public EClass getVariables() { return variables; }
	public EClass getVariable() { return variable; }
	public EClass getFaultHandler() { return faultHandler; }

	public static class ExtensibleElementImpl extends StubObject implements ExtensibleElement {
		private Element element;

		public Element getElement() { return element; }
		public void setElement(Element element) { this.element = element; }
		public EObject getContainer() { return eContainer(); }
	}

	/**
	 * Has no setter for the root activity, unlike the Eclipse BPEL process, which offers
	 * setActivity.
	 */
	public static class ProcessImpl extends ExtensibleElementImpl implements Process {
		public String getName() { return str("name"); }
		public void setName(String name) { set("name", name); }
		public Activity getActivity() { return (Activity) get("activity"); }
		public Variables getVariables() { return (Variables) get("variables"); }
		public void setVariables(Variables v) { set("variables", v); }
		public EList<Import> getImports() { return list("imports"); }
	}

	public static class ImportImpl extends ExtensibleElementImpl implements Import {
		public String getNamespace() { return str("namespace"); }
		public void setNamespace(String v) { set("namespace", v); }
		public void setLocation(String v) { set("location", v); }
		public String getImportType() { return str("importType"); }
		public void setImportType(String v) { set("importType", v); }
	}

	public static class ActivityImpl extends ExtensibleElementImpl implements Activity {
		public String getName() { return str("name"); }
		public void setName(String name) { set("name", name); }
		public Targets getTargets() { return (Targets) get("targets"); }
		public void setTargets(Targets t) { set("targets", t); }
		public Sources getSources() { return (Sources) get("sources"); }
		public void setSources(Sources s) { set("sources", s); }
	}

	public static class FlowImpl extends ActivityImpl implements Flow {
		public EList<Activity> getActivities() { return list("activities"); }
		public EList<Link> getLinks() { return list("links"); }
		public EList<Activity> getAccumulated() { return list("accumulated"); }
	}

	/**
	 * Gives only its variables although build declares its activity too; the Eclipse BPEL scope
	 * also gives its activity, fault handlers and event handlers.
	 */
	public static class ScopeImpl extends ActivityImpl implements Scope {
		public Variables getVariables() { return (Variables) get("variables"); }
	}

	public static class LinkImpl extends ExtensibleElementImpl implements Link {
		public String getName() { return str("name"); }
		public void setName(String name) { set("name", name); }
		public EList<Source> getSources() { return list("sources"); }
		public EList<Target> getTargets() { return list("targets"); }
		public String getLabel() { return str("label"); }
		public void setLabel(String v) { set("label", v); }
		public String getType() { return str("type"); }
		public void setType(String v) { set("type", v); }
	}

	public static class SourceImpl extends ExtensibleElementImpl implements Source {
		public Link getLink() { return (Link) get("link"); }
		public void setLink(Link l) { set("link", l); }
		public Condition getTransitionCondition() { return (Condition) get("transitionCondition"); }
		public void setTransitionCondition(Condition c) { set("transitionCondition", c); }
	}

	public static class TargetImpl extends ExtensibleElementImpl implements Target {
		public Link getLink() { return (Link) get("link"); }
		public void setLink(Link l) { set("link", l); }
	}

	public static class SourcesImpl extends ExtensibleElementImpl implements Sources {
		public EList<Source> getChildren() { return list("children"); }
	}

	public static class TargetsImpl extends ExtensibleElementImpl implements Targets {
		public EList<Target> getChildren() { return list("children"); }
	}

	public static class ConditionImpl extends ExtensibleElementImpl implements Condition {
		public String getDesignExpression() { return str("designExpression"); }
		public void setDesignExpression(String v) { set("designExpression", v); }
		public String getRuntimeExpression() { return str("runtimeExpression"); }
		public void setRuntimeExpression(String v) { set("runtimeExpression", v); }
	}

	public static class VariablesImpl extends ExtensibleElementImpl implements Variables {
		public EList<Variable> getChildren() { return list("children"); }
	}

	public static class VariableImpl extends ExtensibleElementImpl implements Variable {
		public String getName() { return str("name"); }
		public void setName(String name) { set("name", name); }
	}

	public static class FaultHandlerImpl extends ExtensibleElementImpl implements FaultHandler {
		public CatchAll getCatchAll() { return (CatchAll) get("catchAll"); }
	}

	public static class CatchAllImpl extends ExtensibleElementImpl implements CatchAll {
		public Activity getActivity() { return (Activity) get("activity"); }
	}
}
