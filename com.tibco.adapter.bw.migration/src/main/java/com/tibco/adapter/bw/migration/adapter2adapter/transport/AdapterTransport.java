/*
 * Contract for builders that produce a transport model through createTransport.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport;

import com.tibco.bw.palette.adapter.model.adapter.transport.Transport;

public abstract interface AdapterTransport {

	Transport createTransport();

}
