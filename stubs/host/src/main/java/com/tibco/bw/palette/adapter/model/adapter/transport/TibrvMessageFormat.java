/* Stand-in for the host product's 6.x adapter palette transport model: the Rendezvous message formats. */
package com.tibco.bw.palette.adapter.model.adapter.transport;

import org.eclipse.emf.common.util.Enumerator;

import stubs.host.emf.StubPackage;

public enum TibrvMessageFormat implements Enumerator {
	AE_XML_FORMAT(0, "AE_XML_format"), AE_MESSAGE_FORMAT(1, "AE_message_format");

	private final int value;
	private final String literal;

	TibrvMessageFormat(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static TibrvMessageFormat getByName(String name) {
		return StubPackage.byLiteral(TibrvMessageFormat.class, name);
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
