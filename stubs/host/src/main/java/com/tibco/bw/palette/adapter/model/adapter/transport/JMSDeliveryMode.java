/* Stand-in for the host product's 6.x adapter palette transport model: the JMS delivery modes. */
package com.tibco.bw.palette.adapter.model.adapter.transport;

import org.eclipse.emf.common.util.Enumerator;

import stubs.host.emf.StubPackage;

public enum JMSDeliveryMode implements Enumerator {
	PERSISTENT(0, "PERSISTENT"), NON_PERSISTENT(1, "NON_PERSISTENT"), RELIABLE(2, "RELIABLE");

	private final int value;
	private final String literal;

	JMSDeliveryMode(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static JMSDeliveryMode getByName(String name) {
		return StubPackage.byLiteral(JMSDeliveryMode.class, name);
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
