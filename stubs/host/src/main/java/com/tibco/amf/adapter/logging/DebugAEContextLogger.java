/* Stand-in for the host product's debug context logger, which writes through a LogWriter. */
package com.tibco.amf.adapter.logging;

public class DebugAEContextLogger implements AEContextLogger {
	protected final LogWriter writer;

	public DebugAEContextLogger(LogWriter writer) {
		this.writer = writer;
	}
}
