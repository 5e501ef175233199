/*
 * Looks up log message text by key in a resource bundle loaded once when the class initializes.
 */
package com.tibco.adapter.bw.migration.adapter2adapter;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.tibco.adapter.bw.migration.adapter2adapter.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks instead of raising an
			// exception, so key "a.b" yields "!a.b!".
			return '!' + key + '!';
		}
	}
}
