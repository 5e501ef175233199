/* Stand-in for the host product's XSLT binding model: an xsl:value-of (formula: select). */
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.XsltVersion;

public class ValueOfBinding extends Binding {

	public ValueOfBinding(BindingElementInfo info, XsltVersion version) {
		super(info, "value-of", "select");
	}
}
