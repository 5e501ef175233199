/* Stand-in for the host product's XSLT binding model: the namespace declarations and attributes of
 * one element of a mapping. */
package com.tibco.xml.xmodel.bind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class BindingElementInfo {

	public static final Map<String, String> EMPTY_ATTRIBUTES = Collections.emptyMap();

	private final ArrayList<NamespaceDeclaration> namespaces;
	private final Map<String, String> attributes;

	public BindingElementInfo(ArrayList<NamespaceDeclaration> namespaces, Map<String, String> attributes) {
		this.namespaces = namespaces;
		this.attributes = attributes;
	}

	public ArrayList<NamespaceDeclaration> getNamespaceDeclarations() {
		return namespaces;
	}

	/** Attributes by qualified name, as written. */
	public Map<String, String> getAttributes() {
		return attributes;
	}

	/** One xmlns declaration; the prefix is empty for the default namespace. */
	public static class NamespaceDeclaration {
		private final String prefix;
		private final String namespace;

		public NamespaceDeclaration(String prefix, String namespace) {
			this.prefix = prefix;
			this.namespace = namespace;
		}

		public String getPrefix() {
			return prefix;
		}

		public String getNamespace() {
			return namespace;
		}
	}
}
