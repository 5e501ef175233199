package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/**
 * This is a sample interface for the Respond to adapter activity.
 * 
 *
 */
public interface RespondToAdpActivityChange extends BaseActivityChange{

}
