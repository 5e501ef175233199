/* Stand-in for the host product's 6.x adapter palette model: the Adapter Request-Response Server activity. */
package com.tibco.bw.palette.adapter.model.adapter;

public interface ReqRespServer extends AdapterActivity {
	void setOperation(String value);

	void setSequencingKey(String value);

	void setCustomId(String value);
}
