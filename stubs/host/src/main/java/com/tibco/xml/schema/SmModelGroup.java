/* Stand-in for the host product's XML schema model: the content model of a type. */
package com.tibco.xml.schema;

import java.util.Iterator;

public interface SmModelGroup {

	/** The particles (SmParticle) in order. */
	Iterator<?> getParticles();
}
