/* Stand-in for the host product's process editor: viewer, edit parts and edges of a process
 * diagram, computed from the process's notation diagram (no open editor needed). */
package com.tibco.bw.core.design.process.editor.ext.util;

import com.tibco.bw.core.design.process.editor.diagram.edit.parts.FlowCompartmentEditPart;
import com.tibco.bw.core.design.process.editor.ext.diagram.dnd.BWDiagramGraphicalViewer;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

public class BWDiagramUtil {

	/** The viewer of the diagram of the activity's process; null when there is none. */
	public static BWDiagramGraphicalViewer getBWDiagramGraphicalViewer(Activity activity) {
		Process process = BWProcessHelper.process(activity);
		Diagram diagram = process == null ? null : BWProcessHelper.INSTANCE.getDiagram(process);
		return diagram == null ? null : new BWDiagramGraphicalViewer(diagram);
	}

	/** Flows (their views contain activity nodes) get a flow compartment part, other elements a plain one. */
	public static Class<?> getEditPartClass(EObject element) {
		return element instanceof Flow ? FlowCompartmentEditPart.class : GraphicalEditPart.class;
	}

	/** The part of the first view (depth first) showing the activity, with its parents; null when none does. */
	public static GraphicalEditPart findEditPart(BWDiagramGraphicalViewer viewer, Class<?> editPartClass,
			Activity activity) {
		View view = findView(viewer.getDiagram(), activity);
		return view == null ? null : editPart(view, editPartClass);
	}

	private static View findView(View view, EObject element) {
		if (element.equals(view.getElement())) {
			return view;
		}
		for (Object child : view.getChildren()) {
			View found = findView((View) child, element);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static GraphicalEditPart editPart(View view, Class<?> editPartClass) {
		GraphicalEditPart parent = null;
		if (view.eContainer() instanceof View) {
			View parentView = (View) view.eContainer();
			parent = editPart(parentView, getEditPartClass(parentView.getElement()));
		}
		return editPartClass == FlowCompartmentEditPart.class ? new FlowCompartmentEditPart(view, parent)
				: new GraphicalEditPart(view, parent);
	}

	/**
	 * Adds an edge for the link between the two nodes to their diagram, with a connector (line)
	 * style and a font style; null when a node is missing. The preferences hint is not read.
	 */
	public static Edge createEdge(Link link, Node source, Node target, PreferencesHint preferencesHint) {
		if (source == null || target == null) {
			return null;
		}
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		edge.setElement(link);
		edge.createStyle(NotationPackage.Literals.CONNECTOR_STYLE);
		edge.createStyle(NotationPackage.Literals.FONT_STYLE);
		source.getDiagram().insertEdge(edge);
		edge.setSource(source);
		edge.setTarget(target);
		return edge;
	}
}
