/* Stand-in for the host product's JMS shared-resource model: the connection factory domains. */
package com.tibco.bw.sharedresource.model.jms;

import org.eclipse.emf.common.util.Enumerator;

public enum ConnectionDomain implements Enumerator {
	QUEUE_TOPIC;

	public int getValue() {
		return ordinal();
	}

	public String getName() {
		return name();
	}

	public String getLiteral() {
		return name();
	}
}
