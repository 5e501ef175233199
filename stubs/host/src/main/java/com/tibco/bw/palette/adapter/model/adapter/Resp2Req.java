/* Stand-in for the host product's 6.x adapter palette model: the Respond to Adapter Request activity. */
package com.tibco.bw.palette.adapter.model.adapter;

public interface Resp2Req extends AdapterActivity {
	String getReplyFor();

	void setReplyFor(String value);
}
