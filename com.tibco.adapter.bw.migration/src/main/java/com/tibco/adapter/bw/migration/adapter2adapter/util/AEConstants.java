/*
 * String keys under the ae.aepalette prefix, shared as constants so code that matches activity
 * types or shared property names uses one spelling of each key.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.util;

public interface AEConstants {
	
	/**
	 * Property keys come first; the keys from PUBLISH_TO_ADAPTER_ACTIVITY on name activity types.
	 */
	String JMS_TOPIC_IS_DURABLE_NAME= "ae.aepalette.sharedProperties.jmsTopicIsDurableName";
	String JMS_TOPIC_DURABLE_NAME="ae.aepalette.sharedProperties.jmsTopicDurableName";
	String CUSTOM_AESCHEMA="ae.aepalette.sharedProperties.useCustomOutput";
	String PUBLISH_TO_ADAPTER_ACTIVITY="ae.aepalette.aePubActivity";
	String ADAPTER_SUBSCRIBER_ACTIVITY="ae.aepalette.aeSubscription";
	String ADAPTER_REQUEST_RESPONSE_SERVER_ACTIVITY="ae.aepalette.aeRRServer";
	String INVOKE_AN_ADAPTER_REQUESTRESPONSE_SERVICE_ACTIVITY="ae.aepalette.aeOpClientReqActivity";
	String RESPOND_TO_ADAPTER_REQUEST="ae.aepalette.aeOpServerReplyActivity";

}
