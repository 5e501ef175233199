/*
 * Resolves short transport names through two fixed tables. One gives TransportType literal names
 * and treats null as ADAPTER_SERVICE_DEFAULT; the other gives shared-resource labels for the three
 * rv variants.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.util;

import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;

import java.util.HashMap;
import java.util.Map;

public class TransportTypeMatcher {
	/**
	 * Double-brace initialisation creates an anonymous HashMap subclass, which is serializable
	 * without a serialVersionUID, hence the suppressed warning.
	 */
	@SuppressWarnings("serial")
	private static Map<String, String> transportMap = new HashMap<String, String>() {{
		put("jmsQueue",	"JMS_Queue");
		put("jmsTopic",	"JMS_Topic");
		put("rvcmq",	"Tibrv_Certified_Message_Queue");
		put("rvcm",		"Tibrv_Certified");
		put("rv",		"Tibrv_Reliable");
		put("adapterServiceDefault",		"Adapter_Service_default");
	}};
	
	@SuppressWarnings("serial")
	private static Map<String, String> sharedResourceMap = new HashMap<String, String>() {{
		put("rvcmq",	"Distributed Queue");
		put("rvcm",		"Certified");
		put("rv",		"Reliable");
	}};

	public static TransportType getTransportTypeByName(String typeName){
		TransportType resVal = null;
		if (typeName == null) {
			resVal = TransportType.ADAPTER_SERVICE_DEFAULT;
		} else {
			resVal =  TransportType.getByName(transportMap.get(typeName));
		}
		return resVal;
	}
	
	/**
	 * Only the three rv keys are mapped, so JMS names, "adapterServiceDefault", unknown names and
	 * null all return null.
	 */
	public static String getSharedResourceTransportType(String typeName){
		return sharedResourceMap.get(typeName);
		
	}
}
