/* Stand-in for the host product's XSLT binding model: an xsl:for-each (formula: select). */
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.XsltVersion;

public class ForEachBinding extends Binding {

	public ForEachBinding(BindingElementInfo info, XsltVersion version) {
		super(info, "for-each", "select");
	}
}
