/*
 * Looks up localized strings from the messages resource bundle, which is loaded once when the
 * class initializes.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.adapter.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle( BUNDLE_NAME );

    private Messages() {
    }

    public static String getString( String key ) {
        try {
            return RESOURCE_BUNDLE.getString( key );
        } catch ( MissingResourceException e ) {
            // A missing key is returned marked instead of failing, e.g. key "a.b" yields "!a.b!".
            return '!' + key + '!';
        }
    }
}
