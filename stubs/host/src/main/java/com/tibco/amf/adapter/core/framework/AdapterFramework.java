/* Stand-in for the host product's adapter framework: the running framework (opaque to the plug-ins). */
package com.tibco.amf.adapter.core.framework;

public class AdapterFramework {
}
