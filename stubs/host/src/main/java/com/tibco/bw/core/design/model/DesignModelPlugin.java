/* Stand-in for the design studio's design model plug-in: gives the XSD cache service. */
package com.tibco.bw.core.design.model;

import com.tibco.bw.cache.design.xsd.XsdCache;
import com.tibco.bw.cache.design.xsd.XsdCacheService;

public class DesignModelPlugin {

	private static final DesignModelPlugin DEFAULT = new DesignModelPlugin();

	private final XsdCacheService xsdCacheService = new XsdCache();

	public static DesignModelPlugin getDefault() {
		return DEFAULT;
	}

	public XsdCacheService getXsdCacheService() {
		return xsdCacheService;
	}
}
