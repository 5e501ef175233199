package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/**
 * This is a sample interface for the Send Exception activity.
 * 
 *
 */
public interface SendExcepActivityChange extends BaseActivityChange {

}
