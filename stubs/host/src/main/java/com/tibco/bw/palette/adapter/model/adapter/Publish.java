/* Stand-in for the host product's 6.x adapter palette model: the Publish to Adapter activity. */
package com.tibco.bw.palette.adapter.model.adapter;

public interface Publish extends AdapterActivity {
	void setRequestReply(boolean value);

	void setUseCustomAESchema(boolean value);

	void setRequestAESchema(String value);

	void setReplyAESchema(String value);

	void setCustomAESchema(String value);
}
