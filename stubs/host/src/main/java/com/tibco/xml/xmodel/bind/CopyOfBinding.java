/* Stand-in for the host product's XSLT binding model: an xsl:copy-of (formula: select). */
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.XsltVersion;

public class CopyOfBinding extends Binding {

	public CopyOfBinding(BindingElementInfo info, String formula, XsltVersion version) {
		super(info, "copy-of", "select");
		setFormula(formula);
	}
}
