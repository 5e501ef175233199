/* Stand-in for the host product's design-time XSD cache: the schemas of each project, read from
 * the project's .xsd files. */
package com.tibco.bw.cache.design.xsd;

import com.tibco.bw.cache.design.CacheException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

public class XsdCache implements XsdCacheService {

	private final Map<String, List<XSDSchema>> schemas = new ConcurrentHashMap<String, List<XSDSchema>>();

	@Override
	public void reloadProject(IProject project) throws CacheException {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		List<XSDSchema> loaded = new ArrayList<XSDSchema>();
		try {
			project.accept(resource -> {
				if (resource instanceof IFile && "xsd".equalsIgnoreCase(resource.getFileExtension())) {
					Resource r = resourceSet.getResource(
							URI.createPlatformResourceURI(resource.getFullPath().toString(), true), true);
					loaded.add((XSDSchema) r.getContents().get(0));
				}
				return true;
			});
		} catch (Exception e) {
			throw new CacheException("Cannot load the schemas of project " + project.getName() + ": " + e.getMessage(), e);
		}
		schemas.put(project.getName(), loaded);
	}

	/** The schemas loaded by the last reload of the project. */
	public List<XSDSchema> getSchemas(IProject project) {
		return schemas.getOrDefault(project.getName(), Collections.<XSDSchema> emptyList());
	}
}
