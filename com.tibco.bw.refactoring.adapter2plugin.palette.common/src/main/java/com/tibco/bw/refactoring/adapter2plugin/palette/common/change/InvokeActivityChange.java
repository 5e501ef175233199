package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/**
 * This is a sample interface for the Invoke activity.
 * 
 *
 */
public interface InvokeActivityChange extends BaseActivityChange {

}
