/*
 * Stand-in for the design studio's process model builder: changes to the in-memory process (run
 * inside the caller's recording command). createActivity is what the studio's palette does when
 * an activity is added (used by partner plug-ins).
 */
package com.tibco.bw.core.design.resource.builder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Target;
import org.eclipse.bpel.model.Variable;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.xsd.XSDElementDeclaration;

import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;

public class BWProcessBuilder {

	public static final BWProcessBuilder INSTANCE = new BWProcessBuilder();

	private static final BPELFactory F = BPELFactory.eINSTANCE;

	private static final BWProcessHelper HELPER = BWProcessHelper.INSTANCE;

	/**
	 * Adds a palette activity to the flow, with its type id and its configuration object (may be
	 * null), and its node at the bounds in the view of the flow.
	 */
	public ActivityExtension createActivity(Flow flow, String name, String activityTypeId, EObject config,
			Rectangle bounds) {
		ActivityExtension activity = ExtensionsPackage.createActivityExtension();
		activity.setName(name);
		activity.setActivityTypeId(activityTypeId);
		if (config != null) {
			activity.setConfiguration(ActivityConfigPackage.createConfiguration(config));
		}
		flow.getActivities().add(activity);
		Process process = BWProcessHelper.process(flow);
		Diagram diagram = process == null ? null : HELPER.getDiagram(process);
		View flowView = diagram == null ? null : view(diagram, flow);
		if (flowView != null) {
			flowView.insertChild(node(activity, "Activity", bounds));
		}
		return activity;
	}

	private static Node node(EObject element, String type, Rectangle r) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setType(type);
		node.setElement(element);
		Bounds b = NotationFactory.eINSTANCE.createBounds();
		b.setX(r.x);
		b.setY(r.y);
		b.setWidth(r.width);
		b.setHeight(r.height);
		node.setLayoutConstraint(b);
		return node;
	}

	private static View view(View view, EObject element) {
		if (view.isSetElement() && view.getElement() == element) {
			return view;
		}
		for (Object child : view.getChildren()) {
			View found = view((View) child, element);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A link of the flow named Link<n> (first n free in the process), with a source and a target end. */
	public Link createLink(Flow flow, Activity source, Activity target) {
		EObject root = EcoreUtil.getRootContainer(flow);
		Set<String> names = new HashSet<>();
		for (Iterator<EObject> it = root.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof Link) {
				names.add(((Link) o).getName());
			}
		}
		int n = 1;
		while (names.contains("Link" + n)) {
			n++;
		}
		Link link = F.createLink();
		link.setName("Link" + n);
		flow.getLinks().add(link);
		Source s = F.createSource();
		s.setLink(link);
		if (source.getSources() == null) {
			source.setSources(F.createSources());
		}
		source.getSources().getChildren().add(s);
		Target t = F.createTarget();
		t.setLink(link);
		if (target.getTargets() == null) {
			target.setTargets(F.createTargets());
		}
		target.getTargets().getChildren().add(t);
		return link;
	}

	public void setLinkLabel(Link link, String label) {
		link.setLabel(label);
	}

	public void setLinkType(Link link, String type) {
		link.setType(type);
	}

	public void setLinkCondition(Source source, String designExpression, String runtimeExpression) {
		Condition c = source.getTransitionCondition();
		if (c == null) {
			c = F.createCondition();
			source.setTransitionCondition(c);
		}
		c.setDesignExpression(designExpression);
		c.setRuntimeExpression(runtimeExpression);
	}

	/** An XSLT 2.0 mapping with one template (named after the variable) building an empty element of the declaration. */
	public String createDefaultInputBinding(Variable inputVariable, XSDElementDeclaration element) {
		String ns = element.getTargetNamespace();
		String root = ns == null ? "<" + element.getName() + "/>"
				: "<tns:" + element.getName() + " xmlns:tns=\"" + ns + "\"/>";
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"2.0\">\n"
				+ "    <xsl:template name=\"" + (inputVariable == null ? "input" : inputVariable.getName())
				+ "\" match=\"/\">\n        " + root + "\n    </xsl:template>\n</xsl:stylesheet>\n";
	}

	public void setInputDataBinding(Activity activity, String designXslt, String runtimeXslt) {
		((ActivityExtension) activity).setInputBinding(designXslt);
		((ActivityExtension) activity).setRuntimeInputBinding(runtimeXslt);
	}

	/** Deletes the variables named as the activity's input and output. */
	public void deleteInputOutputVariable(Process process, EObject container, Activity activity) {
		if (activity instanceof ActivityExtension) {
			deleteVariable(HELPER.getVariable(process, ((ActivityExtension) activity).getInputVariable()));
			deleteVariable(HELPER.getVariable(process, ((ActivityExtension) activity).getOutputVariable()));
		}
	}

	public void deleteActivityExtraErrorVariable(Activity activity, boolean deleteInput, boolean deleteOutput) {
		deleteVariable(HELPER.getActivityExtraErrorVariable(activity));
	}

	/** Deletes the process error variable when forced or when no activity has an error handler any more. */
	public void deleteProcessErrorVariable(Process process, boolean force) {
		if (force || HELPER.getProcessActivities(process).stream().noneMatch(HELPER::containsErrorLinkHandler)) {
			deleteVariable(HELPER.getProcessErrorVariable(process));
		}
	}

	public void deleteVariable(Variable variable) {
		if (variable != null) {
			EcoreUtil.remove(variable);
		}
	}

	/**
	 * Removes the link and its source and target ends from the process. The removed link keeps its
	 * ends (and so its condition), as callers read them afterwards.
	 */
	public void deleteLink(Link link) {
		for (EObject end : new ArrayList<EObject>(link.getSources())) {
			EcoreUtil.remove(end);
		}
		for (EObject end : new ArrayList<EObject>(link.getTargets())) {
			EcoreUtil.remove(end);
		}
		EcoreUtil.remove(link);
	}
}
