/* Stand-in for the host product's adapter context logger (handed to the load and save options). */
package com.tibco.amf.adapter.logging;

public interface AEContextLogger {
}
