/* Stand-in for the host product's adapter framework engine, an OSGi service (registered by stubs.host). */
package com.tibco.amf.adapter.core.framework;

public interface FrameworkEngine {
	AdapterFramework getFramework();
}
