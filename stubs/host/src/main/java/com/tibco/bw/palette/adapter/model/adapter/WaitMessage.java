/* Stand-in for the host product's 6.x adapter palette model: the Wait for Adapter Message activity. */
package com.tibco.bw.palette.adapter.model.adapter;

public interface WaitMessage extends AdapterActivity {
	void setUseCustomAESchema(boolean value);

	void setCustomAESchema(String value);
}
