/* Stand-in for the host product's XML schema model: a complex type whose content is a sequence of particles. */
package com.tibco.xml.schema.impl;

import java.util.List;

import com.tibco.xml.schema.SmModelGroup;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.build.MutableType;

public class DefaultType implements MutableType {

	private final List<SmParticle> particles;

	public DefaultType(List<SmParticle> particles) {
		this.particles = particles;
	}

	public SmModelGroup getContentModel() {
		return particles::iterator;
	}
}
