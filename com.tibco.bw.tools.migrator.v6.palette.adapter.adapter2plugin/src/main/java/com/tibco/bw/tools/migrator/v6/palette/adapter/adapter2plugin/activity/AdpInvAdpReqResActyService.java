package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity;

/**
 * 
 *
 * interface for adapter : invokeAdapterRequiredResource
 */
public interface AdpInvAdpReqResActyService extends AdpBaseActyService {
	
}
