/* Stand-in for the host product's adapter utilities: default load and save options. */
package com.tibco.amf.adapter.util;

import com.tibco.amf.adapter.core.resource.AEResource;
import com.tibco.amf.adapter.logging.AEContextLogger;

public class AEUtil {
	public static AEResource.LoadOptions createDefaultLoadOptions(AEContextLogger logger) {
		return new AEResource.LoadOptions(logger);
	}

	public static AEResource.SaveOptions createDefaultSaveOptions(AEContextLogger logger) {
		return new AEResource.SaveOptions(logger);
	}
}
