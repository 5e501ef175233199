package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity;

/**
 * migrate the AdpSendException activity to Adapter Required Raise Exception
 *
 */
public interface AdpSendException2AdpReqActyService extends AdpBaseActyService{
	
}
