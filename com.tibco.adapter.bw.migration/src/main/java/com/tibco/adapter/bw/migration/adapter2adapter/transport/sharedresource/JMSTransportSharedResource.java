/*
 * Finds or creates the JMS connection shared resource that a migrated transport refers to, and
 * returns its name. createOrQueryTransportSharedResource reads a boolean configuration property to
 * choose a JNDI or a direct connection. Each path builds a candidate model from configProps and
 * searches the context's resource set with findResource and a ResourceMatch comparison. Only when
 * nothing matches does it pick a free name with getSRName and write a new file under the target
 * project's Resources folder. New resources join that same resource set, so later calls find and
 * reuse them.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource;

import com.tibco.adapter.bw.migration.adapter2adapter.util.MigrationHelper;
import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.jms.ConnectionDomain;
import com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactory;
import com.tibco.util.StringUtilities;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Holds only the migration context and configuration; every call builds fresh candidate models, so
 * nothing else carries over between calls.
 */
public class JMSTransportSharedResource implements TransportSharedResource {
	//constants for querying and creating shared resources
	public static final String JMS_SHAREDRESOURCE_NAME="JmsSharedResource";
	public static final String JNDI_SHAREDRESOURCE_NAME="JNDIConfiguration";
	/**
	 * The extensions are also keys in the resource set's extension-to-factory map, and
	 * getBw6ResPath appends them to build file paths.
	 */
	public static final String JMS_FILE_NAME_EXTENSION="jmsConnResource";
	private static final String JNDI_FILE_NAME_EXTENSION="jndiConfigResource";
	/**
	 * These are fallback JNDI names, used by configJNDIConnection when the configured factory name
	 * is null or blank.
	 */
	private static final String DEFAULT_TOPIC_FACTORY="TopicConnectionFactory";
	private static final String DEFAULT_QUEUE_FACTORY="QueueConnectionFactory";
	/**
	 * Supplies the resource set that is searched and written to, and the target project directory
	 * used to build paths.
	 */
	private IMigrationContext context;
	private ConfigProps configProps;
	
	public JMSTransportSharedResource(IMigrationContext context,ConfigProps configProps,
									String processName,String activityName) {
		this.context=context;
		this.configProps=configProps;
	}
	/**
	 * Returns either the name of an existing equal resource or the name of one just written to
	 * disk.
	 */
	public String createOrQueryTransportSharedResource(){		
		boolean usejndi=configProps.getPropertyValueAsBoolean((byte) 29);
		String srName=null;
		if(usejndi){
			srName=createJNDI();
		}
		else{
			srName=createDirect();
		}
		return srName;
	}

	/**
	 * The JNDI configuration is resolved before the connection, so its name is known both when
	 * matching connections and when writing the reference a new connection stores.
	 */
	private String createJNDI() {
		/**
		 * JMS connection 
		 */
		final JNDIConnectionFactory jmsConnection=JMSFactory.eINSTANCE.createJNDIConnectionFactory();
		configJNDIConnection(jmsConnection);
		/**
		 *JNDI resource  
		 */
		final JNDIConnectionConfiguration jndiResource=JMSFactory.eINSTANCE.createJNDIConnectionConfiguration();
		configJNDIConnectionConfiguration(jndiResource);
		/**
		 * resource match
		 */
		String jndiResourceName=findResource(new ResourceMatch(){
			public boolean match(EObject obj){
				boolean resVal=false;
				if(obj instanceof JNDIConnectionConfiguration){
					resVal=compareJNDIConnectionConfiguration((JNDIConnectionConfiguration)obj,jndiResource);
				}
				return resVal;
			}
		});
		// No equal configuration exists, so a free name is chosen and a new file is written, which
		// also adds it to the resource set.
		if(jndiResourceName==null){
			jndiResourceName=getSRName(null,JNDI_FILE_NAME_EXTENSION,0,true);
			String bw6ResPath=getBw6ResPath(jndiResourceName,JNDI_FILE_NAME_EXTENSION);
			writeJNDIConnectionConfiguration(jndiResource, bw6ResPath,jndiResourceName);
		}
		/**
		 * connection match: equal settings, and a reference to the JNDI configuration above
		 */
		final String jndiConfigurationName=jndiResourceName;
		// A final copy of the name is needed because jndiResourceName is reassigned and the
		// anonymous matcher can only capture effectively final locals. A connection with equal
		// settings that points at a different configuration is not reused.
		String jndiConnectionName=findResource(new ResourceMatch(){
			public boolean match(EObject obj){
				boolean resVal=false;
				if(obj instanceof JNDIConnectionFactory){
					// The container is the NamedResource that holds this configuration. Only its
					// first reference is checked, and an empty reference list fails the match.
					EList<NamedResourceReference> refs=((NamedResource)obj.eContainer()).getReferences();
					resVal=compareJNDIConnection((JNDIConnectionFactory)obj,jmsConnection)
							&&!refs.isEmpty()&&compareField(refs.get(0).getValue(),jndiConfigurationName);
				}
				return resVal;
			}
		});		
		if(jndiConnectionName==null){
			jndiConnectionName=getSRName(null,JMS_FILE_NAME_EXTENSION,0,true);
			String bw6ResPath=getBw6ResPath(jndiConnectionName,JMS_FILE_NAME_EXTENSION);
			writeJNDIConnection(jmsConnection,bw6ResPath,jndiConnectionName,jndiResourceName);
		}
		return jndiConnectionName;
	}
	/**
	 * A whitespace-only string counts as empty here.
	 */
	private boolean isEmpty(String str){
		if(str==null||str.trim().length()==0){
			return true;
		}else{
			return false;
		}
	}
	private void configJNDIConnection(JNDIConnectionFactory jndiConnection){
		// Factory type is always QUEUE_TOPIC. The client ID is set only when auto generation is
		// off; otherwise this method leaves it unset.
		jndiConnection.setFactoryType(ConnectionDomain.QUEUE_TOPIC);
		String queueFactoryName=configProps.getPropertyValueAsString((byte) 30);
		String topicFactoryName=configProps.getPropertyValueAsString((byte) 31);
		jndiConnection.setJndiName(isEmpty(queueFactoryName)?DEFAULT_QUEUE_FACTORY:queueFactoryName);
		jndiConnection.setTopicFactoryJNDIName(isEmpty(topicFactoryName)?DEFAULT_TOPIC_FACTORY:topicFactoryName);
		String jmsUserName=configProps.getPropertyValueAsString((byte) 32);
		String jmsPassword=configProps.getPropertyValueAsString((byte) 33);
		// The credentials are null when no user name is configured.
		jndiConnection.setUserCredentials(getInlineCredentials(jmsUserName, jmsPassword));
		boolean autoGenerateClientId=configProps.getPropertyValueAsBoolean((byte) 27);
		jndiConnection.setAutoGenerateClientID(autoGenerateClientId);
		if(!autoGenerateClientId){
			String clientId=configProps.getPropertyValueAsString((byte) 28);
			jndiConnection.setClientID(clientId);
		}
	}
	/**
	 * Two factories match when factory type, both JNDI names, the auto-generate flag and client ID
	 * agree under compareField. A null on either side counts as a match.
	 */
	private boolean compareJNDIConnection(JNDIConnectionFactory oldConnection,JNDIConnectionFactory newConnection){
		boolean resVal=true;
		if(oldConnection==null||newConnection==null){
			return resVal;
		}
		resVal=resVal&&compareField(oldConnection.getFactoryType(), newConnection.getFactoryType());
		resVal=resVal&&compareField(oldConnection.getJndiName(), newConnection.getJndiName());
		resVal=resVal&&compareField(oldConnection.getTopicFactoryJNDIName(), newConnection.getTopicFactoryJNDIName());
		resVal=resVal&&compareField(oldConnection.isAutoGenerateClientID(), newConnection.isAutoGenerateClientID());
		resVal=resVal&&compareField(oldConnection.getClientID(), newConnection.getClientID());
		return resVal;
	}
	private void configJNDIConnectionConfiguration(JNDIConnectionConfiguration jndiResource){
		// The initial context factory is fixed, not read from configuration. The provider URL
		// comes from property 34 after MigrationHelper.replaceVariables; configDirectConnection
		// uses the same value.
		String jndiContextFactory="com.tibco.tibjms.naming.TibjmsInitialContextFactory";
		String namingProviderUrl=MigrationHelper.replaceVariables(context, configProps.getPropertyValueAsString((byte) 34));
		jndiResource.setInitialContextFactory(jndiContextFactory);
		jndiResource.setProviderUrl(namingProviderUrl);
		// These are the same properties 32 and 33 that configJNDIConnection uses for the
		// connection credentials.
		String jndiUserName=configProps.getPropertyValueAsString((byte) 32);
		String jndiPassword=configProps.getPropertyValueAsString((byte) 33);
		jndiResource.setUserCredentials(getInlineCredentials(jndiUserName, jndiPassword));
	}
	/**
	 * A match depends only on the initial context factory and the provider URL. A null on either
	 * side counts as a match.
	 */
	private boolean compareJNDIConnectionConfiguration(JNDIConnectionConfiguration oldConnection,JNDIConnectionConfiguration newConnection){
		boolean resVal=true;
		if(oldConnection==null||newConnection==null){
			return resVal;
		}
		resVal=resVal&&compareField(oldConnection.getInitialContextFactory(), newConnection.getInitialContextFactory());
		resVal=resVal&&compareField(oldConnection.getProviderUrl(), newConnection.getProviderUrl());
		return resVal;
	}
	/**
	 * A direct connection is a single resource with no reference, so one match-or-write step is
	 * enough.
	 */
	private String createDirect(){
		//JMS Connection
		final DirectConnectionFactory jmsConnection=JMSFactory.eINSTANCE.createDirectConnectionFactory();
		configDirectConnection(jmsConnection);
		//resource match
		String resName=findResource(new ResourceMatch(){
			public boolean match(EObject obj){
				boolean resVal=false;
				if(obj instanceof DirectConnectionFactory){
					resVal=compareJmsConfiguration((DirectConnectionFactory)obj,jmsConnection);
				}
				return resVal;
			}
		});
		if(resName==null){
			// Passing false for isJndi selects the DirectConnection base name.
			resName=getSRName(null,JMS_FILE_NAME_EXTENSION,0,false);
			String bw6ResPath=getBw6ResPath(resName,JMS_FILE_NAME_EXTENSION);
			writeJmsResource(jmsConnection,bw6ResPath,resName);
		}
		return resName;
	}
	/**
	 * This mirrors configJNDIConnection, but sets a provider URL in place of JNDI factory names.
	 */
	private void configDirectConnection(DirectConnectionFactory jmsConnection){
		String jmsUserName=configProps.getPropertyValueAsString((byte) 32);
		String jmsPassword=configProps.getPropertyValueAsString((byte) 33);
		jmsConnection.setUserCredentials(getInlineCredentials(jmsUserName,jmsPassword));
		boolean autoGenerateClientId=configProps.getPropertyValueAsBoolean((byte) 27);
		jmsConnection.setAutoGenerateClientID(autoGenerateClientId);
		if(!autoGenerateClientId){
			String clientId=configProps.getPropertyValueAsString((byte) 28);
			jmsConnection.setClientID(clientId);
		}		
		jmsConnection.setFactoryType(ConnectionDomain.QUEUE_TOPIC);
		jmsConnection.setProviderURL(MigrationHelper.replaceVariables(context, configProps.getPropertyValueAsString((byte) 34)));
	}
	/**
	 * Returns null when the user name is null or empty. A null password is left unset, while an
	 * empty one is stored.
	 */
	private InlineCredentials getInlineCredentials(String jmsUserName,String jmsPassword){
		InlineCredentials jmsCredentials=null;
		if(!StringUtilities.isNullOrEmpty(jmsUserName)){
			jmsCredentials=JndiFactory.eINSTANCE.createInlineCredentials();
			jmsCredentials.setUsername(jmsUserName);
			if(jmsPassword!=null){
				jmsCredentials.setPassword(jmsPassword);
			}
		}
		return jmsCredentials;
	}
	
	/**
	 * Picks the first unused name by adding a growing numeric suffix. For example, with isJndi
	 * false it first checks Resources/JmsSharedResourceDirectConnection.jmsConnResource. If that
	 * is taken, it recurses with index 1 and checks JmsSharedResourceDirectConnection1; if that is
	 * free, it returns that name.
	 */
	private String getSRName(
			String srFileName,
			String extName,
			int index,boolean isJndi) {
		String srName = srFileName;
		String indexString = "";
		// Index 0 adds no suffix, so the first candidate is the bare base name.
		if (index > 0) {
			indexString = String.valueOf(index);
		}
		if (srName == null) {
			if(isJndi){
				if(JMS_FILE_NAME_EXTENSION.equals(extName)){
					srName=JMS_SHAREDRESOURCE_NAME+"JNDIConnection";
				}
				else{
					srName=JNDI_SHAREDRESOURCE_NAME;
				}
			}
			else{
				srName = JMS_SHAREDRESOURCE_NAME+ "DirectConnection";
			}
		}
		String filePath = getBw6ResPath(srName+indexString, extName);
		// With loadOnDemand false, EMF only looks among resources already in the set. Names are
		// therefore checked against what the set holds, not against files on disk.
		Resource fileResource = context.getResourceSet().getResource(
				URI.createFileURI(filePath), false);
		if (fileResource != null) {
			// The unsuffixed base name is passed down, so each level replaces the suffix instead
			// of stacking a new one on the old.
			srName = getSRName(srName,extName, index + 1,isJndi);
		} else {
			srName = srName + indexString;
		}
		return srName;
	}	
	private String getBw6ResPath(String srFileName,String extName){
		return context.getTargetProjectDir() + "/"+ "Resources" + "/"+srFileName+"."+extName;		
	}
	/**
	 * Compares client ID, the auto-generate flag, provider URL, and the credentials' user name and
	 * password. Absent credentials count as a null user name and a null password.
	 */
	private boolean compareJmsConfiguration(DirectConnectionFactory oldTransport,DirectConnectionFactory newTransport){
		boolean resVal=true;
		if(oldTransport==null||newTransport==null){
			return resVal;
		}
		resVal=resVal&&compareField(oldTransport.getClientID(), newTransport.getClientID());
		resVal=resVal&&compareField(oldTransport.isAutoGenerateClientID(), newTransport.isAutoGenerateClientID());
		resVal=resVal&&compareField(oldTransport.getProviderURL(), newTransport.getProviderURL());
		String oldUsername=oldTransport.getUserCredentials()==null?null:oldTransport.getUserCredentials().getUsername();
		String oldPassword=oldTransport.getUserCredentials()==null?null:oldTransport.getUserCredentials().getPassword();
		String newUsername=newTransport.getUserCredentials()==null?null:newTransport.getUserCredentials().getUsername();
		String newPassword=newTransport.getUserCredentials()==null?null:newTransport.getUserCredentials().getPassword();
		resVal=resVal&&compareField(oldUsername, newUsername);
		resVal=resVal&&compareField(oldPassword, newPassword);
		return resVal;
	}
	/**
	 * Nulls are equal only to nulls. Other values are compared by their toString forms, so
	 * Boolean.TRUE and the string "true" count as equal.
	 */
	private boolean compareField(Object oldField,Object newField){
		if(oldField==null&&newField==null){
			return true;
		}
		else if(oldField!=null&&newField!=null){
			if(newField.toString().compareTo(oldField.toString())!=0){
				return false;
			}
			else{
				return true;
			}
		}
		else{
			return false;
		}
	}
	private void writeJmsResource(DirectConnectionFactory jmsConnection,
								String bw6ResPath,String srName){
		/**
		 * constrct named resource
		 */
		NamedResource jmsConnectionResource = JndiFactory.eINSTANCE.createNamedResource();
		jmsConnectionResource.setConfiguration(jmsConnection);
		jmsConnectionResource.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
		jmsConnectionResource.setName(srName);
		/**
		 * constrct named resource document
		 */
		NamedResourceDocument jmsDocument=JndiFactory.eINSTANCE.createNamedResourceDocument();
		jmsDocument.setNamedResource(jmsConnectionResource);
		/**
		 * write connection resource
		 */
		ResourceSet jmsResourceSet = context.getResourceSet();
		// The factory is registered for this extension before createResource, so the resource set
		// builds the new resource with JndiResourceFactoryImpl. Each call replaces the earlier
		// entry.
		jmsResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
		 					.put(JMS_FILE_NAME_EXTENSION, new JndiResourceFactoryImpl());
		Resource jmsRes=jmsResourceSet.createResource(URI.createFileURI(bw6ResPath));
		// The named resource becomes the resource's root, which is how findResource later finds
		// it. MigrationUtils.write then stores the resource.
		jmsRes.getContents().add(jmsConnectionResource);
		MigrationUtils.write(jmsRes);		
	}
	/**
	 * This differs from writeJmsResource only in the reference it adds. That reference has key
	 * jndiConnectionJNDIName and holds the configuration's name, which createJNDI's connection
	 * matcher reads back as the first reference.
	 */
	private void writeJNDIConnection(JNDIConnectionFactory jndiConnection,String bw6ResPath,String srName,
									String jndiResourceName){
		/**
		 * constrct named resource
		 */
		NamedResource jmsConnectionResource = JndiFactory.eINSTANCE.createNamedResource();
		jmsConnectionResource.setConfiguration(jndiConnection);
		jmsConnectionResource.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
		NamedResourceReference ref=JndiFactory.eINSTANCE.createNamedResourceReference();
		ref.setKey("jndiConnectionJNDIName");
		ref.setType(JMSPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
		ref.setValue(jndiResourceName);
		jmsConnectionResource.getReferences().add(ref);
		jmsConnectionResource.setName(srName);
		/**
		 * constrct named resource document
		 */
		NamedResourceDocument jmsDocument=JndiFactory.eINSTANCE.createNamedResourceDocument();
		jmsDocument.setNamedResource(jmsConnectionResource);
		/**
		 * write connection resource
		 */
		ResourceSet jmsResourceSet = context.getResourceSet();
		jmsResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
		 					.put(JMS_FILE_NAME_EXTENSION, new JndiResourceFactoryImpl());
		Resource jmsRes=jmsResourceSet.createResource(URI.createFileURI(bw6ResPath));
		jmsRes.getContents().add(jmsConnectionResource);
		MigrationUtils.write(jmsRes);		
	}
	private void writeJNDIConnectionConfiguration(JNDIConnectionConfiguration jndiResource,String bw6ResPath,String jndiResourceName){
		NamedResource jndiNamedResource=JndiFactory.eINSTANCE.createNamedResource();
		jndiNamedResource.setConfiguration(jndiResource);
		jndiNamedResource.setType(JMSPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
		jndiNamedResource.setName(jndiResourceName);
		NamedResourceDocument document=JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(jndiNamedResource);
		ResourceSet resourceSet=context.getResourceSet();
		// This registers the JNDI configuration's own extension, separate from the connection
		// extension.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
			.put(JNDI_FILE_NAME_EXTENSION, new JndiResourceFactoryImpl());
		Resource res=resourceSet.createResource(URI.createFileURI(bw6ResPath));
		res.getContents().add(jndiNamedResource);
		MigrationUtils.write(res);
	}
	/**
	 * Both the JNDI and the direct paths produce a resource of this connection factory type.
	 */
	public QName getSharedResourceQName(){
		return JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME;
	}
	/**
	 * Scans each resource in the set in order and tests the configuration of every top-level
	 * NamedResource with the given matcher.
	 */
	private String findResource(ResourceMatch resourceMatch){
		String resName=null;
		ResourceSet resourceSet=context.getResourceSet();
		EList<Resource> eList=resourceSet.getResources();
search:
		for(Resource resource:eList){
			if(resource==null){
				continue;
			}
			EList<EObject> eObjects=resource.getContents();
			for(EObject eObject:eObjects){
				// An instanceof check is already false for null, so a null object is skipped by
				// the type test either way.
				if(eObject==null||!(eObject instanceof NamedResource)){
					continue;
				}
				NamedResource namedResource=(NamedResource)eObject;
				EObject transport=namedResource.getConfiguration();
				// The inner loop does not stop, so if several objects in one resource match, the
				// last one's name is kept.
				if(resourceMatch.match(transport)){
					resName=namedResource.getName();
				}
			}
			// The search ends with the first resource that holds a match; later resources are not
			// examined.
			if(resName!=null){
				break search;
			}
		}
		return resName;
	}
	/**
	 * Receives the configuration object of a NamedResource, which can be null. The matchers here
	 * use instanceof, so a null configuration never matches.
	 */
	interface ResourceMatch{
		boolean match(EObject obj);
	}
}
