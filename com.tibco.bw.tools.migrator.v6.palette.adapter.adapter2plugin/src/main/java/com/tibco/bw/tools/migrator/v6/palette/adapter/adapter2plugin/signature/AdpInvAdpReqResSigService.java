/*
 * Adds nothing to AdpBaseSignatureService; it only gives this signature service its own type.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature;

public interface AdpInvAdpReqResSigService extends AdpBaseSignatureService{

}
