package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity;

/**
 * interface for wait for an Adapter Required Request
 */
public interface AdpWaitForAdpReqActyService extends AdpBaseActyService {

}
