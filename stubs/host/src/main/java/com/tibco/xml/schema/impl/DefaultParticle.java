/* Stand-in for the host product's XML schema model: a particle holding one term. */
package com.tibco.xml.schema.impl;

import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmParticleTerm;

public class DefaultParticle implements SmParticle {

	private final SmParticleTerm term;

	public DefaultParticle(SmParticleTerm term) {
		this.term = term;
	}

	public SmParticleTerm getTerm() {
		return term;
	}
}
