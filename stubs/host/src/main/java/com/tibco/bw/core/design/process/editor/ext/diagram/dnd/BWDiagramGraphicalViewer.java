/* Stand-in for the host product's process editor: the graphical viewer of a process diagram,
 * here just the notation diagram it shows. */
package com.tibco.bw.core.design.process.editor.ext.diagram.dnd;

import org.eclipse.gmf.runtime.notation.Diagram;

public class BWDiagramGraphicalViewer {

	private final Diagram diagram;

	public BWDiagramGraphicalViewer(Diagram diagram) {
		this.diagram = diagram;
	}

	public Diagram getDiagram() {
		return diagram;
	}
}
