package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer;

/**
 * binding fixer for adapter : Invoke Adapter Required Resource Service Response
 *
 */
public abstract class AdpInvAdpReqResBdfxService extends AdpBaseBindingFixerService{

}
