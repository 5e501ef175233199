/* Stand-in for the host product's 6.x adapter palette transport model: a JMS queue or topic transport. */
package com.tibco.bw.palette.adapter.model.adapter.transport;

import javax.xml.namespace.QName;

public interface JMSTransport extends Transport {
	void setSubject(String value);

	void setDeliveryMode(JMSDeliveryMode value);

	void setTimeToLive(long value);

	void setOverrideTransaction(boolean value);

	void setJNDILookup(boolean value);

	void setDurable(boolean value);

	void setDurableName(String value);

	void setJmsApplicationProperties(QName value);
}
