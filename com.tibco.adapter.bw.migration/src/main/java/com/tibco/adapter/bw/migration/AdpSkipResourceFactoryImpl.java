package com.tibco.adapter.bw.migration;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * AdapterSharedResourcesMigrator maps this into the global EMF registry for each skipped
 * extension.
 */
public class AdpSkipResourceFactoryImpl implements Resource.Factory {

	@Override
	public Resource createResource(URI uri) {
		return null; //No resource is created for skipped adapter types
	}

}
