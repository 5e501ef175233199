/* Stand-in for the host product's 6.x adapter palette model: the Adapter Subscriber activity. */
package com.tibco.bw.palette.adapter.model.adapter;

public interface Subscriber extends AdapterActivity {
	void setUseCustomAESchema(boolean value);

	void setCustomAESchema(String value);

	void setSequencingKey(String value);

	void setCustomId(String value);
}
