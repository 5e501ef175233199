package com.tibco.bw.refactoring.adapter2plugin.palette.common.beans;

/**
 * Information about one binding element of a mapping: its element name.
 */
public class BindingInfo {

	private String elementName;

	public String getElementName() {
		return elementName;
	}
}
