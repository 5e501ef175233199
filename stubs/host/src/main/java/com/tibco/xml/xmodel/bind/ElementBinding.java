/* Stand-in for the host product's XSLT binding model: any other element of a mapping, a literal
 * result element or an XSLT instruction without a kind of its own; its formula is its text. */
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.XsltVersion;
import com.tibco.xml.xmodel.schema.MyExpandedName;

public class ElementBinding extends Binding {

	private final MyExpandedName eName;

	public ElementBinding(BindingElementInfo info, MyExpandedName eName, XsltVersion version) {
		super(info, eName, null);
		this.eName = eName;
	}

	public MyExpandedName getEName() {
		return eName;
	}
}
