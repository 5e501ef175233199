/* Stand-in for the host product's process editor: the edit part of a flow's view, the container
 * of the activity nodes of the flow. */
package com.tibco.bw.core.design.process.editor.diagram.edit.parts;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

public class FlowCompartmentEditPart extends GraphicalEditPart {

	public FlowCompartmentEditPart(View view, EditPart parent) {
		super(view, parent);
	}
}
