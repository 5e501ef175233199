package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity;

/**
 * interface for source adapter
 */
public interface AdpSubActyService extends AdpBaseActyService {

}
