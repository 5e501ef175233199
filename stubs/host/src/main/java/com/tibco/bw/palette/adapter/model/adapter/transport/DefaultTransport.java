/* Stand-in for the host product's 6.x adapter palette transport model: the adapter service's default transport. */
package com.tibco.bw.palette.adapter.model.adapter.transport;

public interface DefaultTransport extends Transport {
}
