/*
 * Contract for migration helpers that produce a transport shared resource and report its name and
 * type QName, plus path-building constants.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource;

import javax.xml.namespace.QName;

public interface TransportSharedResource {
	public static final String SLASH = "/";
	public static final String DOT = ".";
	public static final String UNDERSCORE = "_";
	public static final String RESOURCES_FOLDER = "Resources";
	
	public abstract String createOrQueryTransportSharedResource();
	
	public abstract QName getSharedResourceQName();
}
