/*
 * Static helpers that move BW5 adapter activity settings into the new process model.
 * migrateTransportProperties builds an activity's transport and shared resource through factories.
 * It binds that resource to a process property, reusing one found in the activity's scope or any
 * enclosing scope, or creating one under a unique name. Transports of request-response servers are
 * kept in a static map, and reply and exception activities copy from it, so a server must be
 * migrated before the activities that answer it. migrateAdapterService resolves a BW5 service
 * reference to an AdapterService among the loaded resources. The other helpers read BW5 config
 * values, rewrite %%name%% tokens, normalise names and collect OSGi service references keyed by
 * adapter type.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.util;

import com.tibco.adapter.bw.migration.adapter2adapter.AdapterInfo;
import com.tibco.adapter.bw.migration.adapter2adapter.transport.AdapterTransportFactory;
import com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource.TransportSharedResource;
import com.tibco.adapter.bw.migration.adapter2adapter.transport.sharedresource.TransportSharedResourceFactory;
import com.tibco.amf.adapter.model.gac.AdapterService;
import com.tibco.amf.adapter.model.gac.GenericAdapterConfiguration;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.ReqRespServer;
import com.tibco.bw.palette.adapter.model.adapter.Resp2Req;
import com.tibco.bw.palette.adapter.model.adapter.SendException;
import com.tibco.bw.palette.adapter.model.adapter.transport.Transport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmModelGroup;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.impl.DefaultElement;
import com.tibco.xml.schema.impl.DefaultParticle;
import com.tibco.xml.schema.impl.DefaultType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * All members are static, and the two maps below keep their entries between calls for as long as
 * the class stays loaded.
 */
@SuppressWarnings("restriction")
public class MigrationHelper {

    /**
     * Marker that migrateAdapterService searches for in a BW5 service reference; the text after
     * its last occurrence is the service name.
     */
    private static final String ADAPTER_SERVICE_PREFIX = "#adapterService.";
    public static final String BODY = "body";
    public static final String OTHER_PROPERTIES = "OtherProperties";
    public static final String TARGET_NAMESPACE = "http://ns.tibco.com/bw/palette/adapter";
    public static final String DEFAULT_ELEMENT = "empty";

    /**
     * Shared static lookup keyed by string; getSrPropertyDesc returns null for a key that is
     * absent.
     */
    private static Map<String, SrPropertyDesc> srPropertyDescMap = new HashMap<String, SrPropertyDesc>();

    public static SrPropertyDesc getSrPropertyDesc(String key) {
        return srPropertyDescMap.get(key);
    }

    public static void removeSrPropertyDesc(String key) {
        srPropertyDescMap.remove(key);
    }


    /**
     * Returns the name of a process property whose default value is srName. It reuses a matching
     * property from the activity scope or any enclosing scope; if none matches, it creates a
     * literal property with srName as its value. For example, if srName is "RVConn" and a property
     * named "RVConn" already exists for another resource, the new property is named "RVConn_1".
     */
    public static String setProcessProperty(IMigrationContext context, QName propertyType,
                                          String srName,
                                          String prefix,
                                          String processName,
                                          String activityName) {
        String resVal = null;
        ProcessProperty processProperty = findProcessPropertyBySRName(context, srName, propertyType);
        
        // Create process property
        if (processProperty == null) {
            // Creating/retrieving the required process property
            String propertyName = createPropertyName(context, srName, 0);
            // Current shared resource property is not found, need to create one
            processProperty = MigrationUtils.createPropertyWithLiteral(context, propertyName, propertyType, srName);
            resVal = processProperty.getName();
        } else {
            resVal = processProperty.getName();
        }
        
        return resVal;
    }

    /**
     * Only an IMigrationContextExtension exposes the activity scope. With a plain context the
     * result is null, so setProcessProperty always creates a new property.
     */
    private static ProcessProperty findProcessPropertyBySRName(IMigrationContext context, String srName, QName propertyType) {
        ProcessProperty resVal = null;
        if (context instanceof IMigrationContextExtension) {
            resVal = findProcessPropertyBySRName(context,
                                       ((IMigrationContextExtension)context).getActivityScope(),
                                       srName,
                                       propertyType);
        }
        return resVal;
    }
    
    /**
     * Searches this scope's variables first, then recurses outward through eContainer. As a
     * result, the innermost matching scope wins. A Process or Scope is searched; any other
     * ExtensibleElement has no variables of its own and only passes the search upward.
     */
    private static ProcessProperty findProcessPropertyBySRName(IMigrationContext context, ExtensibleElement scope, String srName, QName propertyType) {
        ProcessProperty resVal = null;
        if (scope != null) {
            Variables variables = null;
            if (scope instanceof org.eclipse.bpel.model.Process) {
                variables = ((org.eclipse.bpel.model.Process)scope).getVariables();
            } else if (scope instanceof Scope) {
                variables = ((Scope)scope).getVariables();
            }
            // get matched variables
            if (variables != null) {
                EList<Variable> vars = variables.getChildren();
                // The loop runs backwards, so within one scope the last declared matching variable
                // is returned.
                for (int i = vars.size() - 1; i >= 0; i--) {
                    ProcessProperty pp = (ProcessProperty) MigrationUtils.getProperty(context, vars.get(i).getName());
                    // Matches on the property's default value, not its name. propertyType is not
                    // compared, so a property of another type holding the same text also matches.
                    if ((pp != null) && (pp.getDefaultValue() != null) && pp.getDefaultValue().equals(srName)) {
                        resVal = pp;
                        break;
                    }
                }
            }

            // not found in this scope: search the enclosing ones
            EObject container = scope.eContainer();
            // The recursion ends at the first match or at a container that is not an
            // ExtensibleElement.
            if (resVal == null && container instanceof ExtensibleElement ) {
                resVal = findProcessPropertyBySRName(context, (ExtensibleElement)container, srName, propertyType);
            }

        }   
        
        
        
        return resVal;
    }
    
    /**
     * Finds the first free name among srName, srName_1, srName_2 and so on by recursing with index
     * + 1. For example, if "RV" and "RV_1" are taken, index 0 fails, index 1 fails, and index 2
     * returns "RV_2".
     */
    private static String createPropertyName(IMigrationContext context, String srName, int index) {
        String resName = srName;
        String indexString = "";
        
        if (index > 0) {
            indexString = "_" + String.valueOf(index);
        }
        
        ProcessProperty pp = (ProcessProperty) MigrationUtils.getProperty(context, srName + indexString);
        if (pp != null) {
            resName = createPropertyName(context, srName, (index + 1));
        } else {
            resName = srName + indexString;
        }
        return resName;
    }
    
    /**
     * <p>Replace variable with process property.</p>
     *
     * @param migrationContext
     * @param mixedProp
     * @return
     */
    public static String replaceVariables(final IMigrationContext migrationContext, String mixedProp) {
        // Null and empty input are returned unchanged, before the context is touched.
        if (mixedProp == null || "".equals(mixedProp)) {
          return mixedProp;
        }

        String projectName = migrationContext.getArguments().getProjectName();

        if (mixedProp.indexOf("%%") >= 0) {
          
          // Only tokens made of letters, digits, '_' and '/' are matched; a token such as
          // %%my-var%% stays as written.
          Pattern pattern = Pattern.compile("%%([A-Za-z0-9_/]+)%%");
          Matcher m = pattern.matcher(mixedProp);
          
          // The matcher scans the original string, so reassigning mixedProp inside the loop does
          // not disturb it. String.replace swaps every copy of a token at once, so later matches
          // of the same token find nothing left to change.
          while (m.find()) {
            String key = m.group(1);
            ProcessProperty processProperty = MigrationUtils
              .getProcessPropertyForGlobalVariable(migrationContext,
                "%%" + key + "%%");

            // A token with no process property stays in place. For example, "%%Host%%:%%Port%%"
            // with only Host mapped to "localhost" becomes "localhost:%%Port%%".
            if (processProperty != null) {
              mixedProp = mixedProp.replace("%%" + key + "%%",
                processProperty.getDefaultValue());
            }
          }

          // Just replace instead of create corresponding property.
          mixedProp = mixedProp.replace("%%AppName%%", "BusinessWorks");
          // These fixed replacements run only when the input held "%%", and only on tokens not
          // already replaced by a process property.
          mixedProp = mixedProp.replace("%%InstanceId%%", projectName);
          return mixedProp;
        }
        return mixedProp;
      }
    /**
     * <p> get the current time formatted as yyyyMMddHHmmss </p>
     * @return
     */
	public static String getNowDate() {
		// Always 14 digits in the default time zone. A new formatter per call avoids sharing a
		// SimpleDateFormat, which is not thread-safe.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		
	}
	
	
	/**
	 * The context and report are ignored; every activity gets the same "Schemas" location.
	 */
	public static void setSchemaLocation(IMigrationContext context,ActivityReport activityReport,AdapterActivity adapterActivity){
        adapterActivity.setSchemaLocation("Schemas");
	}
	
	/**
	 * For an element, returns the first particle term of its type's content model whose name
	 * equals "body" in any case. It returns the input itself when there is no such term or when
	 * the input is not a DefaultElement.
	 */
	public static  SmParticleTerm getBodySmParticleTerm(SmParticleTerm smParticleTerm){
		 if( smParticleTerm instanceof DefaultElement ){
			 DefaultElement defaultElement =  (DefaultElement)smParticleTerm;
			 DefaultType defaultType =  (DefaultType)  defaultElement.getType();
			 SmModelGroup smModelGroup =  defaultType.getContentModel();
			 Iterator particles = smModelGroup.getParticles();
			 while(particles.hasNext()){
				Object defPar = particles.next();
				if(defPar instanceof DefaultParticle){
					 DefaultParticle defaultParticle = (DefaultParticle)defPar;
					 SmParticleTerm bodySmPartTerm = defaultParticle.getTerm();
					 // The first match is returned, so a second body-named term is never reached.
					 if(null != bodySmPartTerm && bodySmPartTerm.getName().equalsIgnoreCase("body"))
						 return bodySmPartTerm;
				 }
			 }
			 return smParticleTerm;
		 }
		 return smParticleTerm;
	}
	
    // Set the transport and its shared resource, then associate the shared resource to a process property.
    // Transports of request-response servers are remembered so that replies and exceptions can reuse them.
    
    private static Map<String, TransportConfig> transportConfigs = new HashMap<String, TransportConfig>();
    
    /**
     * Has three exclusive paths. A reply (Resp2Req) or an exception (SendException) copies the
     * transport of the server it targets and returns. Any other activity gets a new transport and
     * shared resource; if it is a ReqRespServer, that transport is also recorded for later
     * replies.
     */
    public static void migrateTransportProperties(ActivityReport activityReport,
                                                  IMigrationContext context,
                                                  AdapterActivity adapterActivity,
                                                  ConfigProps configProps,
                                                  String processName,
                                                  String activityName) {

        try {

            // This path creates no shared resource or process property, and the stored connection
            // property is not applied. If the server has not been migrated yet, the lookup misses
            // and the reply keeps its current transport.
            if (adapterActivity instanceof Resp2Req) {
                Resp2Req resp2Req = (Resp2Req)adapterActivity;
                if (resp2Req.getReplyFor() != null) {
                    String key = formatActivityName(resp2Req.getReplyFor());
                    TransportConfig transportConfig = transportConfigs.get(key);
                    if (transportConfig != null) {
                        resp2Req.setTransportType(transportConfig.getTransportType());
                        Transport t = transportConfig.getTransport();
                        // An EMF object can belong to only one container. Setting the server's
                        // Transport directly would move it out of the server, so each reply gets
                        // its own deep copy.
                        Transport newTransport = EcoreUtil.copy(t);
                        resp2Req.setTransport(newTransport);
                    }
                }
                return;
            }

            // Same lookup and copy as the reply path, keyed by the exception's target activity.
            if (adapterActivity instanceof SendException) {
                SendException sendException = (SendException)adapterActivity;
                if (sendException.getSendExceptionTo() != null) {
                    
                    // Formatted as on the reply path, so the key matches the server's name.
                    String key = formatActivityName(sendException.getSendExceptionTo());
                    
                    TransportConfig transportConfig = transportConfigs.get(key);
                    if (transportConfig != null) {
                        sendException.setTransportType(transportConfig.getTransportType());
                        Transport t = transportConfig.getTransport();
                        Transport newTransport = EcoreUtil.copy(t);
                        sendException.setTransport(newTransport);
                   }
                }
                return;
            }
            
            // The transport type name comes from the BW5 config properties and is mapped to a
            // TransportType before the factories run.
            String transportTypeName = configProps.getPropertyValueAsString((byte) 12);
            TransportType transportType = TransportTypeMatcher.getTransportTypeByName(transportTypeName);
            
            adapterActivity.setTransportType(transportType);
            // The type is set on the activity before the factory call, and the factory receives
            // the activity as well as the type.
            Transport transport = AdapterTransportFactory.create(activityReport, context, adapterActivity, configProps, transportType);
             adapterActivity.setTransport(transport);
    
            TransportSharedResource sharedResource = TransportSharedResourceFactory.create(context,
                                                                                           configProps,
                                                                                           transportType,
                                                                                           processName,
                                                                                           activityName);
            // pName stays null when the factory gives no shared resource; the activity's
            // connection property is then left unset, and null is what a server records.
            String pName = null;
            if (sharedResource != null) {
                String srName = sharedResource.createOrQueryTransportSharedResource();
                // Activities whose shared resources have the same name end up bound to one process
                // property rather than one each.
                pName = setProcessProperty(context, sharedResource.getSharedResourceQName(), srName, "rvsharedresource", processName, activityName);
                adapterActivity.setConnProperty(pName);
            }
            
            // The stored config refers to the Transport the server itself owns; only replies and
            // exceptions take copies of it.
            if (adapterActivity instanceof ReqRespServer) {
                TransportConfig transportConfig = new TransportConfig();
                transportConfig.setTransportType(adapterActivity.getTransportType());
                transportConfig.setTransport(adapterActivity.getTransport());
                transportConfig.setConnProperty(pName);
                // Server transports are stored under activityName exactly as passed. Replies and
                // exceptions look them up by formatActivityName of their target, so activityName
                // must already be in that form for the lookup to hit.
                transportConfigs.put(activityName, transportConfig);
            }

        } catch (Exception ex) {
            // Any failure is logged and swallowed, so migration goes on. The activity may be left
            // with a transport type but no transport or connection property.
            context.getLogger().error("Unable to migrate the transport of activity " + activityName, ex);
        }
    }

    /**
     * Splits a reference such as ".../Adapters/Orders.aeadapter#adapterService.Svc" into the file
     * base name "Orders" and the service name "Svc". It then looks in every loaded platform
     * resource whose base name is "Orders" for a GenericAdapterConfiguration service called "Svc".
     * A match is stored in aeContext and on the activity; if nothing matches, both are left
     * unchanged.
     */
    public static void migrateAdapterService(IMigrationContext context, AEMigrationContext aeContext, AdapterActivity adapterActivity, String adapterService) {
        
        if (adapterService == null) {
            return;
        }
        
        int lastSlash = adapterService.lastIndexOf('/');
        int lastPound = adapterService.lastIndexOf('#');
        
        // A reference lacking either a '/' or a '#' is skipped silently.
        if ((lastSlash < 0) || (lastPound < 0)) {
            return;
        }

        String fileName = adapterService.substring(lastSlash + 1, lastPound);
        // Cuts at the last '.', so "Orders.v2.aeadapter" gives "Orders.v2".
        fileName = fileName.substring(0, fileName.lastIndexOf('.'));

        String serviceName = adapterService.substring(adapterService.lastIndexOf(ADAPTER_SERVICE_PREFIX) + ADAPTER_SERVICE_PREFIX.length());

        ResourceSet rsSet = context.getResourceSet();
        EList<Resource> rses = rsSet.getResources();
        for (Resource rs : rses) {
            URI uri = rs.getURI();
            // Only base names are compared, so resources with the same base name in other folders
            // or with other extensions are searched too.
            if ((uri.isPlatform()) && (compareServiceResourcePath(uri.toPlatformString(false), fileName))) {
                if (rs.getContents().size() > 0) {
                    Object root = rs.getContents().get(0);
                    if (root instanceof GenericAdapterConfiguration) {
                        GenericAdapterConfiguration adapterConfig = (GenericAdapterConfiguration)root;
                        EList<AdapterService> services = adapterConfig.getServices();
                        for (AdapterService service : services) {
                            // The loop does not break, so when several services match across
                            // resources the last one found is kept.
                            if (service.getName().equals(serviceName)) {
                                aeContext.setAdapterService(service);
                                adapterActivity.setAdapterService(getRelativePath(context, EcoreUtil.getURI(service).toString()));
                                adapterActivity.setServiceName(serviceName);
                            }
                        }
                    }
                }
            }
        }
    }

    private static String getRelativePath(IMigrationContext context, String service) {
        String projectDir = context.getTargetProjectDir().replace("\\", "/");
        projectDir = "/" + projectDir.substring(projectDir.lastIndexOf("/") + 1)+"/";
        service= service.substring(service.indexOf(projectDir)+projectDir.length());
        return service;
    }

    /**
     * Takes the text between the last '/' and the last '.' of the platform path. For example,
     * "/Proj/Resources/Orders.aeadapter" gives "Orders", which must equal bw5Path exactly.
     */
    private static boolean compareServiceResourcePath(String platformURI, String bw5Path) {
        // Retrieve platformPath segment
        int lastSlash = platformURI.lastIndexOf('/');
        int lastDot = platformURI.lastIndexOf('.');
        // BW5 path has no extension
        if ((lastSlash < 0) || (lastDot < 0)) {
            return false;
        }
        String path = platformURI.substring(lastSlash + 1, lastDot);
        return path.equals(bw5Path);
    }
    
    /**
     * Turns spaces into '-' and drops every '/', so "Reply To/Server" becomes "Reply-ToServer".
     * Null is returned as is. Replies, exceptions and server keys must all pass through the same
     * form for the transport lookup to match.
     */
    public static String formatActivityName(String rName) {
        if (rName != null) {
            rName = rName.replace(" ", "-");
            rName = rName.replace("/", "");
        }
        return rName;
    }
    
    /**
     * Cuts the 5.x process name at its first '.' and then formats it. For example, "Processes/Main
     * Flow.process" becomes "ProcessesMain-Flow". A name with no '.', or one starting with '.', is
     * returned unformatted.
     */
    public static String getProcessName(IMigrationContext context) {
        String processName = context.get5xProcessReport().getName();
        if (processName != null) {
            int index = processName.indexOf(".");
            if (index > 0) {
                processName = processName.substring(0, index);
                processName = formatActivityName(processName);
            }
        }
        return processName;
    }
    
    /**
     * Same cut as getProcessName but without formatting, so "Processes/Main Flow.process" gives
     * "Processes/Main Flow".
     */
    public static String getOriProcessName(IMigrationContext context) {
        String processName = context.get5xProcessReport().getName();
        if (processName != null) {
            int index = processName.indexOf(".");
            if (index > 0) {
                processName = processName.substring(0, index);
            }
        }
        return processName;
    }

    /**
     * Returns the first config child whose local name matches. It returns null when the name is
     * absent or clazz is not Boolean, Integer, Long or String. An empty text gives 0 for Integer
     * and Long. Boolean is true only for "true", ignoring case.
     */
    @SuppressWarnings("unchecked")
	public static <T> T getBW5PropertyValue(ActivityReport activityReport, String propertyName, Class<T> clazz) {
        // Only direct children of the activity's config parameters are scanned; nested elements
        // are never compared.
        XiNode config = activityReport.getActivity().getConfigParms();
        Iterator iter = config.getChildren();
        
        while(iter.hasNext()) {
            XiNode node = (XiNode)iter.next();
            String name = node.getName().localName;
            if(name.equals(propertyName)) {
                String text = node.getStringValue();
                
                Object result = null;
                // The checks are independent, and clazz can equal at most one of the four classes,
                // so at most one branch sets result.
                if(clazz == Boolean.class) {
                    result = Boolean.parseBoolean(text);
                }
                if(clazz == Integer.class) {
                    if (text.length()>0){
                        // Non-numeric, non-empty text throws NumberFormatException to the caller;
                        // the same holds for Long below.
                        result = Integer.parseInt(text);
                    }else{
                        result = 0;
                    }
                }
                if(clazz == Long.class) {
                    if (text.length()>0){
                        result = Long.parseLong(text);
                    }else{
                        result = 0L;
                    }
                }
                if(clazz == String.class) {
                    result = text;
                }
                return (T)result;
            }
        }

        return null;
    }

    
    /**
     * <p>Returns Adapters ServiceReference(s) available in Eclipse Bundle.</p>
     *
     * Key = adapterType
     *
     * @param interfaceName
     * @param context
     * @return Map<String, AdapterInfo>
     */
    public static Map<String, AdapterInfo> getServiceReference(String interfaceName, BundleContext context) {
        // Collects every service registered under interfaceName into a map keyed by its
        // adapterType property. A service is kept only if its targetBundle property names a bundle
        // known to the platform.
        Map<String, AdapterInfo> activityMap = new HashMap<String, AdapterInfo>();
        ServiceReference[] services = null;
        
            try {
                services = context.getAllServiceReferences(interfaceName, null);
            } catch (InvalidSyntaxException e) {
                // On this exception the stack trace is printed, services stays null and the method
                // returns an empty map.
                e.printStackTrace();
            }

        if (services != null) {
            for (int i = 0; i < services.length; i++) {
                ServiceReference svcRef = services[i];
                String adapterType = (String) svcRef.getProperty("adapterType");
                String targetBundle = (String) svcRef.getProperty("targetBundle");
                if (targetBundle != null) {
                    Bundle bundle = Platform.getBundle(targetBundle);
                    if (bundle != null) {
                        AdapterInfo adpInfo = new AdapterInfo();
                        adpInfo.setSvcRef(svcRef);
                        // A later reference with the same adapterType replaces an earlier one. A
                        // missing adapterType is stored under the null key, which HashMap allows.
                        activityMap.put(adapterType, adpInfo);
                    }
                }
            }
        }
        return activityMap;
    }
    
    /**
     * Same collection as getServiceReference, except that each entry also records the service's
     * bw6ActivityType property, which may be null.
     */
    public static Map<String, AdapterInfo> getSvcRefsForActy(String interfaceName, BundleContext context) {
        Map<String, AdapterInfo> activityMap = new HashMap<String, AdapterInfo>();
        ServiceReference[] services = null;
        
            try {
                services = context.getAllServiceReferences(interfaceName, null);
            } catch (InvalidSyntaxException e) {
                e.printStackTrace();
            }

        if (services != null) {
            for (int i = 0; i < services.length; i++) {
                ServiceReference svcRef = services[i];
                String adapterType = (String) svcRef.getProperty("adapterType");
                String targetBundle = (String) svcRef.getProperty("targetBundle");
                String bw6ActivityType = (String) svcRef.getProperty("bw6ActivityType");
                if (targetBundle != null) {
                    Bundle bundle = Platform.getBundle(targetBundle);
                    if (bundle != null) {
                        AdapterInfo adpInfo = new AdapterInfo();
                        adpInfo.setSvcRef(svcRef);
                        adpInfo.setBw6ActivityType(bw6ActivityType);
                        activityMap.put(adapterType, adpInfo);
                    }
                }
            }
        }
        return activityMap;
    }
    
    /**
     * Finds the adapter type from the adapter service configured on the starter of the parent
     * process, not on this activity. For example, "/Adapters/Orders.sapadapter#x" gives
     * ".sapadapter", with the dot kept. The result is "" when no value holds '#'.
     */
    public static String getAdpTypeForResToAdpReq(ActivityReport activityReport) {
        String adapterType = "";
        XiNode config = activityReport.getParentReport().getStarter().getEventSource().getConfigParms();
        Iterator iter = config.getChildren();
        
        boolean isDone = false;
        // The outer scan stops after the first adapter-service node that yields a value.
        while(iter.hasNext() && !isDone) {
            XiNode node = (XiNode)iter.next();
            String name = node.getName().localName;
            if(name.equals("ae.aepalette.sharedProperties.adapterService")) {
                Iterator metas = node.getChildren();
                // The inner loop does not stop at a match, so the last child value holding '#'
                // decides the result.
                while(metas.hasNext()){
                    XiNode meta = (XiNode)metas.next();
                    String strValue = meta.getStringValue();
                    if (strValue!=null&&strValue.indexOf("#") !=-1) {
                        int poundIdx = strValue.indexOf("#");
                        // Starts at index 1, dropping the first character of the reference before
                        // the cut at '#'.
                        String adpInstName = strValue.substring(1, poundIdx);
                        int dotIdx = adpInstName.lastIndexOf(".");
                        adapterType = adpInstName.substring(dotIdx);
                        isDone = true;
                    }
                }
            }
        }
        return adapterType;
    }
    
    /**
     * Cuts at the last '.', as getAdpTypeForResToAdpReq does. For example, "/A.b.c#x" gives ".c".
     * Returns null when there is no '#'.
     */
    public static String getAdpTypeByAdpSvc(ConfigProps configProps) {
        String adapterType = null;
        // The service reference is read from the BW5 config properties; as on the starter path,
        // its first character is dropped before cutting.
        String adpSvcName = configProps.getPropertyValueAsString((byte) 11);
        if (adpSvcName != null && adpSvcName.indexOf("#") != -1) {
            int poundIdx = adpSvcName.indexOf("#");
            String adpInstName = adpSvcName.substring(1, poundIdx);
            int dotIdx = adpInstName.lastIndexOf(".");
            adapterType = adpInstName.substring(dotIdx);
        }
        return adapterType;
    }
    
}
