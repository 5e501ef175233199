package com.tibco.bw.refactoring.adapter2plugin.palette.common.beans;

import java.util.List;

import org.eclipse.bpel.model.Activity;

/**
 * This is an utility class used to hold the information of the {@link Links} sources or targets and the newly created activity  
 * for which these links and to be maintained.
 * 
 *
 */
public class LinkMap {
	
	/**
	 * Newly created {@link Activity}.
	 */
	Activity newActivity;
	
	/**
	 * {@link MapperActivity} for the newly created {@link Activity}, applicable if any.
	 */
	Activity mapperActivity;
	
	
	/**
	 * Whether a mapper activity has to accompany newActivity; false until setMapperRequired is
	 * called.
	 */
	boolean isMapperRequired;
	
	/**
	 * This list contains the various links information from the old activity with new activity to which it is associated as source, target or mapper.
	 */
	List<LinkDetails> deletedLinks;

	/**
	 * All fields start as null or false and are filled only through the setters.
	 */
	public LinkMap() {
		
	}

	public Activity getNewActivity() {
		return newActivity;
	}

	public void setNewActivity(Activity newActivity) {
		this.newActivity = newActivity;
	}

	public Activity getMapperActivity() {
		return mapperActivity;
	}

	public void setMapperActivity(Activity mapperActivity) {
		this.mapperActivity = mapperActivity;
	}

	/**
	 * Returns the stored list itself, or null if setDeletedLinks was never called.
	 */
	public List<LinkDetails> getDeletedLinks() {
		return deletedLinks;
	}

	public void setDeletedLinks(List<LinkDetails> deletedLinks) {
		this.deletedLinks = deletedLinks;
	}

	public boolean isMapperRequired() {
		return isMapperRequired;
	}

	public void setMapperRequired(boolean isMapperRequired) {
		this.isMapperRequired = isMapperRequired;
	}
}
