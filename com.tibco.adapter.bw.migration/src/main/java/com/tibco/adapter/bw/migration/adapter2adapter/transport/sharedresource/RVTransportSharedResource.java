/*
 * Builds an RV transport shared resource from adapter configuration properties during migration,
 * reusing an existing one when possible. createOrQueryTransportSharedResource fills a new
 * RVTransport through configRVTransport, then findSharedResource scans every resource already in
 * the migration context's resource set for a NamedResource whose RV configuration matches by
 * compareRVconfiguration. Only when none matches does getSRName pick a file name not yet in the
 * resource set, and writeRVResource then creates the file under the target project's Resources
 * folder. The resource set is the shared state: a resource created here stays in it, so later
 * calls sharing the context can match it or avoid its name.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource;

import com.tibco.adapter.bw.migration.adapter2adapter.util.MigrationHelper;
import com.tibco.adapter.bw.migration.adapter2adapter.util.TransportTypeMatcher;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourceFactory;
import com.tibco.util.StringUtilities;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class RVTransportSharedResource implements TransportSharedResource{
	
	//Reliable/ Certified/ Distributed Queue
	public static final String SHARED_RESOURCE_NAME = "RVResource";
	/**
	 * Type stamped on every NamedResource this class writes and returned by
	 * getSharedResourceQName.
	 */
	public static final QName RV_TRANSPORT_QNAME = new QName("http://ns.tibco.com/bw/palette/rvsharedresource",SHARED_RESOURCE_NAME,"rvsharedresource");
	/**
	 * Extension used both for generated file paths and to register the JNDI resource factory in
	 * writeRVResource.
	 */
	public static final String FILE_NAME_EXTENSION = "rvResource";
	
	
	/**
	 * Base for generated names; getSRName appends a suffix for transport types 1, 2 and 5, then a
	 * number if the name is taken.
	 */
	public static final String RV_TRANSPORT_RESOURCE_DEFAULT_NAME = "rvTransportResource";
		
	private IMigrationContext context;
	private ConfigProps configProps;
	/**
	 * Selects which extra properties configRVTransport reads (2 and 5 have their own branches) and
	 * which name suffix getSRName adds.
	 */
	private int transportType;
	
	
	public RVTransportSharedResource(IMigrationContext context, ConfigProps configProps,
			 String processName, String activityName,
			int transportType) {
		super();
		this.context = context;
		this.configProps = configProps;
		this.transportType = transportType;
	}

	/* (non-Javadoc)
	 * @see com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource.TransportSharedResource#createOrQueryTransportSharedResource()
	 */
	@Override
	public String createOrQueryTransportSharedResource(){
		context.getLogger().info("Creating RV Transport Resource");
		RVTransport rvTransport =  RvsharedresourceFactory.eINSTANCE.createRVTransport();
		// Configuration must come before the lookup, since findSharedResource compares the
		// filled-in fields against existing resources.
		configRVTransport(rvTransport);
		
		String resName = findSharedResource(rvTransport);
		// No match means a free name is picked and a new file written; a match returns the
		// existing resource's name and writes nothing.
		if (resName == null){
			// A null base name makes getSRName start from the type-based default at index 0, which
			// adds no number.
			resName = getSRName(null,0);
			String bw6ResPath = getBw6ResPath(resName);
			writeRVResource(rvTransport,bw6ResPath,resName);
		}
		
		return resName;
	}
	/**
	 * Set values for rv transport type
	 * @param rvTransport
	 */
	private void configRVTransport(RVTransport rvTransport){
		// The type string is mapped by TransportTypeMatcher before it is stored;
		// compareRVconfiguration later compares these mapped values.
		String rvType = configProps.getPropertyValueAsString((byte) 12);
		rvTransport.setRvType(TransportTypeMatcher.getSharedResourceTransportType(rvType));
		
		// Variables are resolved first, so a value that resolves to null or empty gets the default
		// tcp:7500.
		String rvDaemon = MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString((byte) 16));
		if (rvDaemon == null || "".equals(rvDaemon)){
			rvDaemon = "tcp:7500";
		}
		rvTransport.setDaemon(rvDaemon);
		
		rvTransport.setNetwork(MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString((byte) 15)));
		String rvService = MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString((byte) 14));
		// Same defaulting as the daemon: a blank service becomes 7500.
		if (rvService == null || "".equals(rvService)){
			rvService = "7500";
		}
		rvTransport.setService(rvService);
		// Type 2, the one getSRName names Certified, adds the certified-messaging fields.
		if (transportType == 2){
			rvTransport.setCmName(MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString((byte) 18)));//cmName
			rvTransport.setLedgerFile(MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString((byte) 21)));//ledgerFile
			boolean syncLedgerFile = configProps.getPropertyValueAsBoolean((byte) 22);
			rvTransport.setSyncLedgerFile(syncLedgerFile);
			rvTransport.setRelayAgent(MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString((byte) 20)));//relayAgent
			boolean requireOldMsg = configProps.getPropertyValueAsBoolean((byte) 24);//requireOldMsg
			rvTransport.setRequireOldMsg(requireOldMsg);
			String messageTimeout = configProps.getPropertyValueAsString((byte) 23);//messageTimeout
			// A blank timeout is stored as 0; any other value must be an integer or parseInt
			// throws NumberFormatException.
			if (messageTimeout != null && !"".equals(messageTimeout)){
				int msgTimeout = Integer.parseInt(messageTimeout);
				rvTransport.setMsgTimeout(msgTimeout);
			}else{
				rvTransport.setMsgTimeout(0);
			}
		}else if (transportType == 5 ){
			rvTransport.setCmqName(MigrationHelper.replaceVariables(context,configProps.getPropertyValueAsString((byte) 50)));//cmqName
			String workerWeight = configProps.getPropertyValueAsString((byte) 55);//workerWeight
			if (StringUtilities.isNullOrEmpty(workerWeight)){
				workerWeight = "1";
			}
			rvTransport.setWorkerWeight(Integer.parseInt(workerWeight));
			String workerTasks = configProps.getPropertyValueAsString((byte) 56);//workerTasks
			if (StringUtilities.isNullOrEmpty(workerTasks)){
				workerTasks = "1";
			}
			rvTransport.setWorkerTasks(Integer.parseInt(workerTasks));
			String workerCompleteTime = configProps.getPropertyValueAsString((byte) 51);//workerCompleteTime
			if (StringUtilities.isNullOrEmpty(workerCompleteTime)){
				workerCompleteTime = "0";
			}
			rvTransport.setWorkerCompleteTime(Integer.parseInt(workerCompleteTime));
			String schedulerWeight = configProps.getPropertyValueAsString((byte) 52);//schedulerWeight
			if (StringUtilities.isNullOrEmpty(schedulerWeight)){
				schedulerWeight = "1";
			}
			rvTransport.setSchedulerWeight(Integer.parseInt(schedulerWeight));
			String schedulerHeartbeat = configProps.getPropertyValueAsString((byte) 53);//schedulerHeartbeat
			if (StringUtilities.isNullOrEmpty(schedulerHeartbeat)){
				schedulerHeartbeat = "1.0";
			}
			rvTransport.setSchedulerHeartbeat(Double.parseDouble(schedulerHeartbeat));
			String schedulerActivation = configProps.getPropertyValueAsString((byte) 54);//schedulerActivation
			if (StringUtilities.isNullOrEmpty(schedulerActivation)){
				schedulerActivation = "3.5";
			}
			rvTransport.setSchedulerActivation(Double.parseDouble(schedulerActivation));
		}
		// The SSL flag is set for every transport type, after the type-specific branches.
		boolean useSSL = configProps.getPropertyValueAsBoolean((byte) 17);//useSSL
		rvTransport.setUseSSL(useSSL);
	}
	
	/**
	 * Create rv resource
	 * @param rvTransport
	 * @param bw6ResPath
	 * @param srName
	 */
	private void writeRVResource(RVTransport rvTransport, String bw6ResPath,
			String srName) {
		// Wraps the transport in a NamedResource carrying the RV QName and the chosen name, which
		// findSharedResource later reads back.
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		namedResource.setConfiguration(rvTransport);
		namedResource.setType(RV_TRANSPORT_QNAME);
		namedResource.setName(srName);
		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(namedResource);
		ResourceSet resourceSet = context.getResourceSet();
		// Registering the factory for the rvResource extension before createResource makes the new
		// resource use the JNDI resource implementation.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(FILE_NAME_EXTENSION,new JndiResourceFactoryImpl());   
		// createResource also adds the resource to the shared resource set, which is what lets
		// later getSRName and findSharedResource calls see this file.
		Resource res = resourceSet.createResource(URI.createFileURI(bw6ResPath));
        res.getContents().add(namedResource);
        MigrationUtils.write(res);
	}
    
    /**
     * Returns a name whose file path is not yet in the resource set, recursing with index + 1 on
     * each clash; getResource is called with loading off, so only resources already in the set
     * count. Example for type 1: if rvTransportResourceReliable.rvResource is present, the call
     * recurses with index 1 and returns rvTransportResourceReliable1 when that path is free.
     */
    private String getSRName(String srFileName,int index){
    	String srName = srFileName;
    	String indexString = "";
    	if (index > 0){
    		indexString = String.valueOf(index);
    	}
		// Only the first call passes null; recursive calls pass the un-numbered base name, so each
		// level appends a fresh index instead of stacking numbers. Types other than 1, 2 or 5 keep
		// the bare default.
		if (srName == null){
			srName = RV_TRANSPORT_RESOURCE_DEFAULT_NAME;
			if (transportType == 1){
				srName = srName + "Reliable";
			}else if (transportType == 2){
				srName = srName + "Certified";
			}else if (transportType == 5){
				srName = srName + "DistributedQueue";
			}
		}
		String filePath = getBw6ResPath(srName + indexString);
		Resource fileResource = context.getResourceSet().getResource(URI.createFileURI(filePath), false);
		if (fileResource != null){
			srName = getSRName(srName,index + 1);
		}else{
			srName = srName + indexString;
		}
		return srName;
    }
    
    /**
     * Builds target project dir + /Resources/ + name + .rvResource.
     */
    private String getBw6ResPath(String srFileName){
	   	return context.getTargetProjectDir()
		   		 + SLASH + RESOURCES_FOLDER
                 + SLASH + srFileName + DOT +RVTransportSharedResource.FILE_NAME_EXTENSION;
    }
		
	/* (non-Javadoc)
	 * @see com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource.TransportSharedResource#getSharedResourceQName()
	 */
	@Override
	public QName getSharedResourceQName() {
		return RV_TRANSPORT_QNAME;
	}
	
	/**
	 * Check if there is already a shared resource with same configuration in resource set
	 * @param rvTransport
	 * @return
	 */
	private String findSharedResource(RVTransport rvTransport){
		// Returns the name of the first match in resource-set order, or null when nothing matches
		// or the set is empty.
		String resName = null;
		ResourceSet resourceSet = context.getResourceSet();
		EList<Resource> eList = resourceSet.getResources();
	    for (Resource resource : eList) {
	        if (resource != null) {
	            EList<EObject> eObjects = resource.getContents();
	            for (EObject eObject : eObjects) {
	            	if (eObject == null || !(eObject instanceof NamedResource)){
	                    continue;
	            	}
	                NamedResource namedResource = (NamedResource) eObject;
	                EObject transport = namedResource.getConfiguration();
	                // Only NamedResources configured with an RVTransport are compared; other
	                // configurations in the same wrapper type are skipped.
	                if (!(transport instanceof RVTransport)){
	                	continue;
	                }
	                boolean resVal = compareRVconfiguration((RVTransport) transport,rvTransport);
	                if (resVal){
	                	resName = namedResource.getName();
	                	break;
	                }
	            }
	            // The inner break only leaves the content loop; this return stops the scan of the
	            // remaining resources.
	            if (resName != null){
	            	return resName;
	            }
	        }
	    }
		return resName;
	}
	
	/**
	 * Compare two rv configuration
	 * @param oldTransport
	 * @param newTransport
	 * @return
	 */
	private boolean compareRVconfiguration(RVTransport oldTransport,RVTransport newTransport){
		boolean resVal = true;
		// A null transport on either side counts as a match.
		if (oldTransport == null || newTransport == null){
			return resVal;
		}
		String oldType = oldTransport.getRvType();
		String newType = newTransport.getRvType();
		if (!oldType.equals(newType)){
			resVal = false;
		}else{
			resVal = resVal && compareRVTransportField(oldTransport.getDaemon(),newTransport.getDaemon());
			resVal = resVal && compareRVTransportField(oldTransport.getNetwork(),newTransport.getNetwork());
			resVal = resVal && compareRVTransportField(oldTransport.getService(),newTransport.getService());
			// Only daemon, network, service, SSL and the type-specific name fields decide a match;
			// timeouts, worker settings and the like do not affect reuse.
			if ("Certified".equals(oldType)){
				resVal = resVal && compareRVTransportField(oldTransport.getCmName(),newTransport.getCmName());
				resVal = resVal && compareRVTransportField(oldTransport.getLedgerFile(),newTransport.getLedgerFile());
			}else if ("Distributed Queue".equals(oldType)){
				resVal = resVal && compareRVTransportField(oldTransport.getCmqName(),newTransport.getCmqName());
			}
			resVal = resVal && compareRVTransportField(oldTransport.isUseSSL(),newTransport.isUseSSL());
		}
		return resVal;
	}
	 
	/**
	 * Compare two rv configuration field
	 * @param oldField
	 * @param newField
	 * @return
	 */
	private boolean compareRVTransportField(Object oldField,Object newField){
		// Treats null and an empty string as equal, otherwise compares toString values. Examples:
		// null vs "" gives true, null vs "tcp:7500" gives false, and Boolean true vs true gives
		// true since both print as true.
		boolean resVal = true;
		if (oldField == null || newField == null){
			if (oldField == null && newField == null){
				return resVal;
			}else if (oldField == null ){
				if( !(StringUtilities.isNullOrEmpty(newField.toString()))){
					resVal = false;
				}
			}else{
				if( !(StringUtilities.isNullOrEmpty(oldField.toString()))){
					resVal = false;
				}
			}
		}else if (!(newField.toString().equals(oldField.toString()))){
			resVal = false;
		}
		return resVal;
	}
}
