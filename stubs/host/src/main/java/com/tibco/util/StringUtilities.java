/* Stand-in for the host product's string utilities. */
package com.tibco.util;

public class StringUtilities {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
