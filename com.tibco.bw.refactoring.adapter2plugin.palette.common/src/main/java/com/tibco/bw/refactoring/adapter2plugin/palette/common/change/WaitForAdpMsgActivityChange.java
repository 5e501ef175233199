package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/**
 * This is a sample interface for the Wait For adapter message activity.
 * 
 *
 */
public interface WaitForAdpMsgActivityChange extends BaseActivityChange{

}
