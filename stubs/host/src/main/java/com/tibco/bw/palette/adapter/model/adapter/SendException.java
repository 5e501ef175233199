/* Stand-in for the host product's 6.x adapter palette model: the Send Exception to Adapter Request activity. */
package com.tibco.bw.palette.adapter.model.adapter;

public interface SendException extends AdapterActivity {
	String getSendExceptionTo();

	void setSendExceptionTo(String value);
}
