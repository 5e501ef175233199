/* Stand-in for the host product's adapter log writer. */
package com.tibco.amf.adapter.logging;

public interface LogWriter {
	void writeMessage(String message);

	void indent();

	void outdent();

	void writeError(String error);

	void writeWarning(String warning);

	void writeInfo(String info);
}
