package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/**
 * This is a sample interface for the Publisher activity.
 * 
 *
 */
public interface PublisherActivityChange extends BaseActivityChange{

}
