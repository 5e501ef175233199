/*
 * Stand-in host side (not host code): the adapter framework engine, registered as an OSGi service
 * by the Declarative Services component OSGI-INF/frameworkEngine.xml of stubs.host, before the
 * plug-ins start.
 */
package stubs.host.adapter;

import com.tibco.amf.adapter.core.framework.AdapterFramework;
import com.tibco.amf.adapter.core.framework.FrameworkEngine;

public class FrameworkEngineComponent implements FrameworkEngine {
	private final AdapterFramework framework = new AdapterFramework();

	public AdapterFramework getFramework() {
		return framework;
	}
}
