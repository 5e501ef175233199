/*
 * Looks up user-visible strings in the messages resource bundle, which is loaded once when the
 * class initialises.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.tibco.bw.refactoring.adapter2plugin.palette.common.messages"; //$NON-NLS-1$
	
	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Messages() {
				
	}
	
	public static String getString(String key) {
		try{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch(MissingResourceException e){
			// A missing key comes back marked instead of failing; for example, key abc yields
			// !abc!.
			return '!' + key + '!';
	    }
	}
}
