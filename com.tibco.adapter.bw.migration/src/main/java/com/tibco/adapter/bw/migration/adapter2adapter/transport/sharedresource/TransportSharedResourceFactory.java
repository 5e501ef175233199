/*
 * Chooses the shared-resource builder for an adapter transport type: values 1, 2 and 5 give an
 * RVTransportSharedResource carrying that same number, 3 and 4 give a JMSTransportSharedResource,
 * and a null type or any other value gives null.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;
import com.tibco.bw.plugin.config.ConfigProps;

public class TransportSharedResourceFactory {

	public static TransportSharedResource create(IMigrationContext context,ConfigProps configProps, 
			TransportType transportType, String processName, String activityName)
	{
		TransportSharedResource resource = null;
		if (transportType == null){
			return resource;
		}
		// The number passed on to RVTransportSharedResource decides its name suffix and which
		// extra properties it reads.
		switch(transportType.getValue())
		{
			case 1:{
				resource = new RVTransportSharedResource(context, configProps, processName, activityName,
						1);
				break;
			}
			case 2:{
				resource = new RVTransportSharedResource(context, configProps, processName, activityName,
						2);
				break;
			}
			case 3:{
				resource = new JMSTransportSharedResource(context, configProps, 
						processName, activityName);
        		break;
			}
			case 4:{
				resource = new JMSTransportSharedResource(context, configProps, 
						processName, activityName);
        		break;
			}
			case 5:{
				resource = new RVTransportSharedResource(context, configProps, processName, activityName,
						5);
				break;
			}
			default:
				break;
		}
		return resource;
	}
	
	
}
