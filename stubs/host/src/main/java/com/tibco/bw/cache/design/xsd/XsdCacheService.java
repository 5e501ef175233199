/* Stand-in for the host product's design-time XSD cache service. */
package com.tibco.bw.cache.design.xsd;

import com.tibco.bw.cache.design.CacheException;

import org.eclipse.core.resources.IProject;

public interface XsdCacheService {

	/** Drops the project's cached schemas and loads its schema files again. */
	void reloadProject(IProject project) throws CacheException;
}
