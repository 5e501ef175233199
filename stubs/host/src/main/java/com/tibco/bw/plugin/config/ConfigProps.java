/* Stand-in for the host product's 5.x activity configuration: values by a byte index whose meaning depends on the activity type. */
package com.tibco.bw.plugin.config;

import java.util.Map;
import java.util.TreeMap;

public class ConfigProps {

	private final Map<Byte, String> values;

	public ConfigProps(Map<Byte, String> values) {
		this.values = new TreeMap<>(values);
	}

	/** Null when unset. */
	public String getPropertyValueAsString(byte index) {
		return values.get(index);
	}

	public boolean getPropertyValueAsBoolean(byte index) {
		return Boolean.parseBoolean(values.get(index));
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
