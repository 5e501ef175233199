/* Stand-in for the host product's XML model API: an expanded XML name (namespace and local name,
 * plus the prefix it was read with, used as a hint when it is written back). */
package com.tibco.xml.xmodel.schema;

public class MyExpandedName {

	private final String namespace;
	private final String localName;
	private final String prefix;

	public MyExpandedName(String namespace, String localName, String prefix) {
		this.namespace = namespace == null ? "" : namespace;
		this.localName = localName;
		this.prefix = prefix;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getLocalName() {
		return localName;
	}

	public String getPrefix() {
		return prefix;
	}
}
