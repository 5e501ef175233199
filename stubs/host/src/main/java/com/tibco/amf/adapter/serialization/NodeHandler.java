/* Stand-in for the host product's adapter serialization API: a type the context logger's hooks name. */
package com.tibco.amf.adapter.serialization;

public interface NodeHandler {
}
