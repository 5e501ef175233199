/* Stand-in for the host product's XML schema model: an element declaration with its type (null for a leaf). */
package com.tibco.xml.schema.impl;

import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmType;

public class DefaultElement implements SmParticleTerm {

	private final String namespace;
	private final String name;
	private final SmType type;

	public DefaultElement(String namespace, String name, SmType type) {
		this.namespace = namespace;
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public SmType getType() {
		return type;
	}
}
