package com.tibco.adapter.bw.migration.adapter2adapter;

import org.osgi.framework.ServiceReference;

/**
 * Pairs a service reference with an activity type string. Both start null and stay null until
 * their setters are called.
 */
public class AdapterInfo {

	public AdapterInfo() {
		super();
		this.svcRef = null;
		this.bw6ActivityType = null;
	}

	private ServiceReference svcRef;

	private String bw6ActivityType;

	/**
	 * @return the svcRef
	 */
	public ServiceReference getSvcRef() {
		return svcRef;
	}

	/**
	 * @param svcRef the svcRef to set
	 */
	public void setSvcRef(ServiceReference svcRef) {
		this.svcRef = svcRef;
	}

	/**
	 * @return the bw6ActivityType
	 */
	public String getBw6ActivityType() {
		return bw6ActivityType;
	}

	/**
	 * @param bw6ActivityType the bw6ActivityType to set
	 */
	public void setBw6ActivityType(String bw6ActivityType) {
		this.bw6ActivityType = bw6ActivityType;
	}

}
