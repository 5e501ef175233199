package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer;

/**
 * binding fixer for adapter : respond to Adapter Required Request WithReply 
 *
 */
public abstract class AdpRes2AdpReqBdfxService extends AdpBaseBindingFixerService{

}
