/* Stand-in for the host product's adapter framework exception. */
package com.tibco.amf.adapter.exception;

@SuppressWarnings("serial")
public class AEException extends Exception {
}
