/* Stand-in for the host product's XSLT binding model: an xsl:if (formula: test). */
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.XsltVersion;

public class IfBinding extends Binding {

	public IfBinding(BindingElementInfo info, XsltVersion version) {
		super(info, "if", "test");
	}
}
