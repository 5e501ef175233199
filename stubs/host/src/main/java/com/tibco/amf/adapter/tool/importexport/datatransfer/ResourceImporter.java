/*
 * Stand-in for the host product's adapter import tools: the registry of importers by designer file
 * extension. The adapter-configuration extensions are also given the gac resource factory in EMF's
 * global registry, so their files load as the gac model.
 */
package com.tibco.amf.adapter.tool.importexport.datatransfer;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

import com.tibco.amf.adapter.importexport.gac.AEResourceImporterFactory;
import com.tibco.amf.adapter.model.gac.util.GacmodelResourceImpl;

public interface ResourceImporter {
	interface Factory {
		final class Registry {
			public static final Registry INSTANCE = new Registry();
			private final Map<String, AEResourceImporterFactory> importers = new HashMap<>();

			private Registry() {
				for (String extension : new String[] { "adb", "adr3", "adfiles", "adpsft8", "adtuxedo", "adsbl" }) {
					importers.put(extension, new AEResourceImporterFactory());
					Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(extension, new ResourceFactoryImpl() {
						@Override
						public Resource createResource(URI uri) {
							return new GacmodelResourceImpl(uri);
						}
					});
				}
				importers.put("substvar", new AEResourceImporterFactory());
			}

			public Map<String, AEResourceImporterFactory> getExtensionToFactoryMap() {
				return importers;
			}
		}
	}
}
