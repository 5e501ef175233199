/* Stand-in for the Eclipse BPEL model (org.eclipse.bpel.model, not served): base of every model element, with the DOM element it was read from (kept in a plain field, not saved). */
package org.eclipse.bpel.model;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Element;

public interface ExtensibleElement extends EObject {
	Element getElement();

	void setElement(Element element);

	EObject getContainer();
}
