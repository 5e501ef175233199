/*
 * Pairs an OSGi service reference with the BW6 activity type ID it provides; the service-lookup
 * classes keep these as map values keyed by adapter type.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.migration;

import org.osgi.framework.ServiceReference;

public class AdapterInfo {

	private ServiceReference svcRef;
	private String bw6ActivityType; //Type ID
	
	public ServiceReference getSvcRef() {
		return svcRef;
	}
	
	public void setSvcRef(ServiceReference svcRef) {
		this.svcRef = svcRef;
	}

	public String getBw6ActivityType() {
		return bw6ActivityType;
	}

	public void setBw6ActivityType(String bw6ActivityType) {
		this.bw6ActivityType = bw6ActivityType;
	}
	
}
