package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/**
 * This is a sample interface for the Subscriber activity.
 * 
 *
 */
public interface SubscriberActivityChange extends BaseActivityChange {

}
