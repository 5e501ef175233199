package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity;

/**
 * 
 *
 * interface for respond to Adapter Required Request without Reply
 */
public interface AdpRes2AdpReqActyService extends AdpBaseActyService {
	
}
