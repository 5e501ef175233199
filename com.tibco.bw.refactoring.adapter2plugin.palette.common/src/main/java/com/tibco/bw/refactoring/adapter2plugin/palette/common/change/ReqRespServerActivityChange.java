package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/**
 * This is a sample interface for the Request to Respond activity.
 * 
 *
 */
public interface ReqRespServerActivityChange extends BaseActivityChange{

}
