/* Stand-in for the host product's XSLT binding model: an xsl:template. */
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.XsltVersion;

public class TemplateBinding extends Binding {

	public TemplateBinding(BindingElementInfo info, XsltVersion version) {
		super(info, "template", null);
	}
}
