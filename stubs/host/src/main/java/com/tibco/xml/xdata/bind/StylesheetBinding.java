/* Stand-in for the host product's XSLT binding model: an activity's input mapping, held as its XSLT text. */
package com.tibco.xml.xdata.bind;

public class StylesheetBinding {

	private final String xslt;

	public StylesheetBinding(String xslt) {
		this.xslt = xslt;
	}

	/** The XSLT text. */
	@Override
	public String toString() {
		return xslt;
	}
}
