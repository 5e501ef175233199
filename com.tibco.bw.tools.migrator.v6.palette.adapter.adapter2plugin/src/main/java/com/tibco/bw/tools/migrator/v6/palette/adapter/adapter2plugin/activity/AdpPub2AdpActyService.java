package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity;

/**
 * 
 *
 * interface for adapter publish -> Adapter Required Publish
 */
public interface AdpPub2AdpActyService extends AdpBaseActyService {
	
}
