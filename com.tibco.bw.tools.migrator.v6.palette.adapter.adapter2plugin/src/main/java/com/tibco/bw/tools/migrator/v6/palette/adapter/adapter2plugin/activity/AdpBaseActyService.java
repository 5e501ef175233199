package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter Invoke and Adapter Request Response activity has lots in common, many of 
 * them could be shared.
 * 
 * The interface defines the common theme of such activities
 *
 */
public interface AdpBaseActyService {
	
	/**
	 * migrate the activity related other elements (i.e. property, data source, operation etc)
	 * 
	 * @param mc the migration context
	 * @param configProps ConfigProps related
	 * @param report         current activity report
	 * @return the 6.x related adapter element
	 * @throws UnSupportedMigrationException
	 */
	public EObject migrateActivity(IMigrationContext mc, 
			  ConfigProps configProps, final ActivityReport report) throws UnSupportedMigrationException;
	
	/**
	 * Get 6.x activity type
	 * 
	 * @param mc the migration context
	 * @param configProps ConfigProps related
	 * @param report         current activity report
	 * @param activityType the 6.x activity name (in BW6, it might not be same as the activity type, 
	 * like the Adapter Invoke -> Adapter Publish) 
     * @param resourceType the related 6.x resource type    
	 * @return activity type
	 * @throws UnSupportedMigrationException
	 */
	public String get6xAdditionalActivityType(IMigrationContext mc, 
			  ConfigProps configProps, final ActivityReport report,
			  final String activityType, final String resourceType) throws UnSupportedMigrationException;
	
	/**
	 * is additional process required
	 * 
	 * @param mc the migration context
	 * @param configProps ConfigProps related
	 * @param report         current activity report
	 * @param activityType the 6.x activity name (in BW6, it might not be same as the activity type, 
	 * like the Adapter Invoke -> Adapter Publish)
     * @param resourceType the related 6.x resource type    
	 * @return required or not
	 * @throws UnSupportedMigrationException
	 */
	public boolean isAdditionalProcessStartedRequired(IMigrationContext mc, 
			  ConfigProps configProps, final ActivityReport report,
			  final String activityType, final String resourceType) throws UnSupportedMigrationException;
	
	/**
	 * get Additional Process NC name
	 * 
	 * @param mc the migration context
	 * @param configProps ConfigProps related
	 * @param report  current activity report
	 * @param activityType the 6.x activity name (in BW6, it might not be same as the activity type, 
	 * like the Adapter Invoke -> Adapter Publish)
     * @param resourceType the related 6.x resource type
	 * @return the additional process nc name
	 * @throws UnSupportedMigrationException
	 */
	public String getAdditionalProcessNcName(final IMigrationContext mc, final ConfigProps configProps,
			 final ActivityReport report,
			  final String activityType, final String resourceType) throws UnSupportedMigrationException;
	
	/**
	 * get Additional Process
	 * 
	 * @param mc the migration context
	 * @param process the BW 6.x process
	 * @param configProps ConfigProps related
	 * @param report  current activity report
	 * @param activityType the 6.x activity name (in BW6, it might not be same as the activity type, 
	 * like the Adapter Invoke -> Adapter Publish)
     * @param resourceType the related 6.x resource type
	 * @return the additional process returned by the migration
	 * @throws UnSupportedMigrationException
	 */
	public org.eclipse.bpel.model.Process getAdditionalProcess(final IMigrationContext mc, 
			final org.eclipse.bpel.model.Process process,
			final ConfigProps configProps, final ActivityReport report,
			  final String activityType, final String resourceType) throws UnSupportedMigrationException;
	
	
	/**
	 * get additional 6.x activity
	 * 
	 * @param mc the migration context
	 * @param configProps ConfigProps related
	 * @param report  current activity report
	 * @param activityType the 6.x activity name (in BW6, it might not be same as the activity type, 
	 * like the Adapter Invoke -> Adapter Publish)
     * @param resourceType the related 6.x resource type
	 * @return BPEL activity element
	 */
	public EObject getAdditionalActivity(IMigrationContext mc, 
			  ConfigProps configProps, final ActivityReport report,
			  final String activityType, final String resourceType) throws UnSupportedMigrationException;
	
	/**
	 * Get 6.x activity type 
	 * 
	 * @param mc the migration context
	 * @param configProps ConfigProps related
	 * @param report current activity report
	 * @return  activity type
	 * @throws UnSupportedMigrationException
	 */
	public String get6xPluginActivityType(IMigrationContext mc, 
			  ConfigProps configProps, final ActivityReport report,
			  final String activityType, final String resourceType) throws UnSupportedMigrationException;
	
	/**
	 * get 5.x adapter resource type
	 * 
	 * @param mc the migration context
	 * @param configProps ConfigProps related
	 * @param report    current activity report
	 * @param activityName the 5.x activity name
	 * @param resourceType the 5.x resource type
	 * @return 5.x adapter type
	 * @throws UnSupportedMigrationException
	 */
	public String get5xAdapterResourceType(IMigrationContext mc, 
			  ConfigProps configProps, final ActivityReport report,
			  final String activityName, final String resourceType) throws UnSupportedMigrationException;
	
	
	 /**
     * updates activity attributes and elements values based on the type of an operation
     *
     * @param configProps ConfigProps related
     * @param report   current activity report
     * @return map of activity element names/values
	 * @throws UnSupportedMigrationException 
     */
    public Map<Byte, EAttribute> migrateActivity(final ConfigProps configProps,final ActivityReport report) throws UnSupportedMigrationException;

}
