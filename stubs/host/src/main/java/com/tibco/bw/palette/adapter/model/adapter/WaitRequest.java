/* Stand-in for the host product's 6.x adapter palette model: the Wait for Adapter Request activity. */
package com.tibco.bw.palette.adapter.model.adapter;

public interface WaitRequest extends AdapterActivity {
	void setOperation(String value);
}
