/*
 * Stand-in for the host product's 6.x adapter palette model: the Invoke an
 * Adapter Request-Response Service activity.
 */
package com.tibco.bw.palette.adapter.model.adapter;

public interface InvokeReqResp extends AdapterActivity {
	void setOperation(String value);

	void setOneWay(boolean value);
}
