/* Stand-in for the host product's 6.x adapter palette transport model: the transport kinds. */
package com.tibco.bw.palette.adapter.model.adapter.transport;

import org.eclipse.emf.common.util.Enumerator;

import stubs.host.emf.StubPackage;

/**
 * Unlike a generated EMF enum, this stub has no VALUES list and no get(int) or get(String)
 * lookups.
 */
public enum TransportType implements Enumerator {
	ADAPTER_SERVICE_DEFAULT(0, "Adapter_Service_default"), TIBRV_RELIABLE(1, "Tibrv_Reliable"),
	TIBRV_CERTIFIED(2, "Tibrv_Certified"), JMS_QUEUE(3, "JMS_Queue"), JMS_TOPIC(4, "JMS_Topic"),
	TIBRV_CERTIFIED_MESSAGE_QUEUE(5, "Tibrv_Certified_Message_Queue");

	private final int value;
	private final String literal;

	TransportType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static TransportType getByName(String name) {
		return StubPackage.byLiteral(TransportType.class, name);
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return literal;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
