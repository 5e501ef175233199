/*
 * Stand-in for the host product's 5.x process model: one activity (or a process starter) as read
 * from a process file. It serves as the activity, its definition (palette type) and, for a starter,
 * its event source.
 */
package com.tibco.pe.model;

import java.util.Map;

import com.tibco.xml.datamodel.XiNode;

public class Activity {

	private final String name;
	private final String resourceType;
	private final XiNode configParms;
	private final Map<Byte, String> configValues;
	private final String inputBindings;

	public Activity(String name, String resourceType, XiNode configParms, Map<Byte, String> configValues,
			String inputBindings) {
		this.name = name;
		this.resourceType = resourceType;
		this.configParms = configParms;
		this.configValues = configValues;
		this.inputBindings = inputBindings;
	}

	public String getName() {
		return name;
	}

	/** The 5.x palette type id, e.g. ae.aepalette.aePubActivity. */
	public String getResourceType() {
		return resourceType;
	}

	public XiNode getConfigParms() {
		return configParms;
	}

	/** The ConfigProps values by index. */
	public Map<Byte, String> getConfigValues() {
		return configValues;
	}

	/** The input mapping (XSLT text), or null. */
	public String getInputBindings() {
		return inputBindings;
	}
}
