/* Stand-in for the host product's XML schema model: the type of an element. */
package com.tibco.xml.schema;

public interface SmType {
}
