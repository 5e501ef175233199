/* Stand-in for the host product's XML schema model: a named term of a content model (an element). */
package com.tibco.xml.schema;

public interface SmParticleTerm {

	String getName();

	String getNamespace();
}
