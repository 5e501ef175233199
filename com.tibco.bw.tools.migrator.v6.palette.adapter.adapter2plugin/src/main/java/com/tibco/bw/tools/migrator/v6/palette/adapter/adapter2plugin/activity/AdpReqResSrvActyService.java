package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity;

/**
 * 
 *
 * interface for adapter Required Request server
 */
public interface AdpReqResSrvActyService extends AdpBaseActyService {
	
}
