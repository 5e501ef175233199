/* Stand-in for the host product's 6.x adapter palette transport model: a Rendezvous transport. */
package com.tibco.bw.palette.adapter.model.adapter.transport;

public interface TibrvTransport extends Transport {
	void setSubject(String value);

	void setMessageFormat(TibrvMessageFormat value);

	void setService(String value);

	void setNetwork(String value);

	void setDaemon(String value);

	void setPreRegListeners(String value);

	void setTimeLimit(long value);
}
