/* Stand-in for the host product's XML data model: a node with a name, text and child nodes. */
package com.tibco.xml.datamodel;

import java.util.Iterator;

public interface XiNode {

	/** Child nodes (XiNode). */
	@SuppressWarnings("rawtypes")
	Iterator getChildren();

	Name getName();

	String getStringValue();

	/** A node name. */
	final class Name {
		public final String localName;

		public Name(String localName) {
			this.localName = localName;
		}
	}
}
