package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer;

/**
 * binding fixer for adapter publish
 *
 * 
 */
public abstract class AdpPub2AdpActyBdfxService extends AdpBaseBindingFixerService{

}
