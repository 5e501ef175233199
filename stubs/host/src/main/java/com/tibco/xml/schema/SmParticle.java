/* Stand-in for the host product's XML schema model: one particle of a content model. */
package com.tibco.xml.schema;

public interface SmParticle {

	SmParticleTerm getTerm();
}
