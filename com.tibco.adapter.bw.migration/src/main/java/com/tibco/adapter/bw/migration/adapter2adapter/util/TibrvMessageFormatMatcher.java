/*
 * Translates a short message-format name into the TibrvMessageFormat literal name through a fixed
 * two-entry table. A null name is treated as "aeXml". An unknown name gives null from the map, and
 * that null is what getByName receives.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.util;

import com.tibco.bw.palette.adapter.model.adapter.transport.TibrvMessageFormat;

import java.util.HashMap;
import java.util.Map;

public class TibrvMessageFormatMatcher {
	private static Map<String, String> nameMap = new HashMap<String, String>();

    static {
		nameMap.put("aeXml", "AE_XML_format");
		nameMap.put("aeRvMsg", "AE_message_format");
    }

    static public String getTibrvMessageFormatName(String name) {
    	return nameMap.get(name);
    }

	static public TibrvMessageFormat getTibrvMessageFormat(String name) {
		if (name == null)
			name = "aeXml";
		return TibrvMessageFormat.getByName(getTibrvMessageFormatName(name));
		
	}
}
