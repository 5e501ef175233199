/* Stand-in for the GMF runtime UI (not served): the edit part of a notation view, with its parent
 * part, its view and a figure whose bounds are the view's layout constraint. */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.Size;
import org.eclipse.gmf.runtime.notation.View;

public class GraphicalEditPart implements EditPart {

	private final View view;
	private final EditPart parent;

	public GraphicalEditPart(View view, EditPart parent) {
		this.view = view;
		this.parent = parent;
	}

	public EditPart getParent() {
		return parent;
	}

	public View getNotationView() {
		return view;
	}

	public IFigure getFigure() {
		Rectangle bounds = new Rectangle();
		LayoutConstraint constraint = view instanceof Node ? ((Node) view).getLayoutConstraint() : null;
		if (constraint instanceof Location) {
			bounds.x = ((Location) constraint).getX();
			bounds.y = ((Location) constraint).getY();
		}
		if (constraint instanceof Size) {
			bounds.width = ((Size) constraint).getWidth();
			bounds.height = ((Size) constraint).getHeight();
		}
		IFigure figure = new Figure();
		figure.setBounds(bounds);
		return figure;
	}
}
