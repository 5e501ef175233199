/* Stand-in for the host product's XSLT binding model: the root of a mapping (xsl:stylesheet);
 * toString writes the whole mapping back as XSLT text. */
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.XsltVersion;

import java.util.HashMap;

public class StylesheetBinding extends Binding {

	public StylesheetBinding(BindingElementInfo info, XsltVersion version) {
		super(info, "stylesheet", null);
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		write(out, new HashMap<String, String>());
		return out.toString();
	}
}
