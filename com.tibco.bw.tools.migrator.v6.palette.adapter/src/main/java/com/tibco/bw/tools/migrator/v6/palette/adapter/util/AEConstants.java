/*
 * Holds the string constants for adapter migration: the BW 5.x adapter palette activity type ids,
 * their BW 6 counterparts, and the file extensions that identify adapter types.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.util;

/**
 * It contains all the constants needed for the adapter migration.
 */

public interface AEConstants {

    /**
     * Name of the shared configuration property for the custom-output setting, kept apart from the
     * activity type ids below.
     */
    public static final String CUSTOM_AESCHEMA ="ae.aepalette.sharedProperties.useCustomOutput";
	
	
	/*
	 * BW 5.x adapter palette activity types
	 */
	public static String  PUBLISH_TO_ADAPTER_ACTIVITY = "ae.aepalette.aePubActivity" ;
	public static String  ADAPTER_SUBSCRIBER_ACTIVITY = "ae.aepalette.aeSubscription";
	public static String  ADAPTER_REQUEST_RESPONSE_SERVER_ACTIVITY = "ae.aepalette.aeRRServer";
	public static String  INVOKE_AN_ADAPTER_REQUESTRESPONSE_SERVICE_ACTIVITY ="ae.aepalette.aeOpClientReqActivity";
	public static String  RESPOND_TO_ADAPTER_REQUEST ="ae.aepalette.aeOpServerReplyActivity";
	public static String  SEND_EXCEPTION_TO_ADAPTER_REQUEST ="ae.aepalette.aeOpServerFaultActivity";
	public static String  WAIT_FOR_ADAPTER_MESSAGE ="ae.aepalette.aeSubSignalInActivity";
	public static String  WAIT_FOR_ADAPTER_REQUEST ="ae.aepalette.aeServerSignalInActivity";
 
	/**
	 * BW 6 activity type ids, declared in the same order as the 5.x ids above so each one lines up
	 * with its 5.x counterpart by position and name. As interface fields they are implicitly final
	 * even though the modifier is omitted.
	 */
	public static String  BW6_PUBLISH_TO_ADAPTER_ACTIVITY = "bw.adapter.publisher" ;
	public static String  BW6_ADAPTER_SUBSCRIBER_ACTIVITY = "bw.adapter.subscriber";
	public static String  BW6_ADAPTER_REQUEST_RESPONSE_SERVER_ACTIVITY = "bw.adapter.RequestResponseServer";
	public static String  BW6_INVOKE_AN_ADAPTER_REQUESTRESPONSE_SERVICE_ACTIVITY ="bw.adapter.InvokeRequestResponse";
	public static String  BW6_RESPOND_TO_ADAPTER_REQUEST ="bw.adapter.Respond2Request";
	public static String  BW6_SEND_EXCEPTION_TO_ADAPTER_REQUEST ="bw.adapter.SendException";
	public static String  BW6_WAIT_FOR_ADAPTER_MESSAGE ="bw.adapter.WaitMessage";
	public static String  BW6_WAIT_FOR_ADAPTER_REQUEST ="bw.adapter.WaitRequest";
	
	/**
	 * Each extension keeps its leading dot, which matches the form MigrationHelper extracts from
	 * an adapter service name, for example ".adr3".
	 */
	public static String AD_FILES=".adfiles";
	public static String AD_ADR3=".adr3";
	public static String AD_ADB=".adb";
	public static String AD_PSFT8=".adpsft8";
	public static String AD_adtuxedo=".adtuxedo";
	public static String AD_adsbl=".adsbl";
	
	
	/**
	 * Not listed in MigrationHelper.ADAPTER_EXTENSIONS, so code that scans that array does not see
	 * this extension.
	 */
	public static String GAC_ADAPTER=".gac";
}
