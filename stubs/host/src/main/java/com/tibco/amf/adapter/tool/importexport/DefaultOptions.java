/* Stand-in for the host product's adapter import/export options. */
package com.tibco.amf.adapter.tool.importexport;

public class DefaultOptions {
	public static class SettableDefaultImportOptions {
	}
}
