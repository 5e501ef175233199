/*
 * Sets the input, output and error XSD element QNames of a migrated adapter activity. The values
 * come from the activity report's input and output types and from the class names listed under the
 * output-meta configuration parameter. updateModelSchemaElement first turns those class names into
 * QNames through getAEClassName and bw5aeclassToQName, then asks MultipleSchemaHelper for a
 * wrapper name. When a wrapper name exists, input and output both point at a choice wrapper
 * created under the target project. Otherwise getConcreteBody digs the concrete element out of the
 * report's type.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.util;

import com.tibco.amf.adapter.model.gac.AdapterService;
import com.tibco.amf.adapter.model.schema.AeType;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.palette.adapter.design.common.AEEMFUtil;
import com.tibco.bw.palette.adapter.design.common.MultipleSchemaHelper;
import com.tibco.bw.palette.adapter.design.xsd.AEWrapElementHelper;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.InvokeReqResp;
import com.tibco.bw.palette.adapter.model.adapter.Publish;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.impl.DefaultElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;

public class SchemaMigrator {

    /**
     * Configuration parameter whose child nodes each hold one class name string; getAEClassName
     * collects them in document order.
     */
    final static String OUTPUT_META = "ae.aepalette.sharedProperties.outputMeta";
    final static String TARGET_NAMESPACE = "http://ns.tibco.com/bw/palette/adapter";
    /**
     * Together with TARGET_NAMESPACE this forms the QName used as output when the report defines
     * no output type.
     */
    final static String DEFAULT_ELEMENT = "empty";
    /**
     * Compared ignoring case, so "Body" or "BODY" also trigger the descent in getConcreteBody.
     */
    final static String BODY = "body";

    // Namespace prefix used for schemas converted from AE classes
    final static String prefix = "http://www.tibco.com/xmlns/ae2xsd/2002/05/";

	public static void updateModelSchemaElement(IMigrationContext context, AEMigrationContext aeContext,
			ActivityReport activityReport, AdapterActivity adapterActivity) {

		// extract QName for wrapper element
		List<QName> outputClass = getAEClassName(activityReport, OUTPUT_META);

        // On a platform whose separator is a backslash, forward slashes are converted first, so
        // the path matches the form AEEMFUtil receives when resolving the project.
        String projectPath = context.getTargetProjectDir();

        if (File.separatorChar == '\\') {
            projectPath = projectPath.replace('/', '\\');
        }
        IProject project = AEEMFUtil.getProjectFromFilePath(projectPath);

        URI platformURI = URI.createPlatformResourceURI(project.getFullPath().toPortableString(), true);


        // One wrapper name, computed from the output class list only, is reused for the input
        // element too; a null result sends both sides down the getConcreteBody path instead.
        QName wrapperName = MultipleSchemaHelper.getMultipleXsdWrapperName(outputClass);

        AdapterService service = aeContext.getAdapterService();
        if (service != null) {
        	AeType type = service.getClassReference();
            // The extra process import is added only when the class reference lives in a resource
            // whose URI contains "/ae/700/" past position zero. The cast requires the context to
            // also implement IMigrationContextExtension.
            if (type != null && type.eResource() != null
            		   && type.eResource().getURI().toString().indexOf("/ae/700/") > 0) {
            	String[] nsUris = { "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/structures" };
            	AEWrapElementHelper.addProcessImportForIndirectRelatedXsd(((IMigrationContextExtension)context).getActivityScope(), nsUris);
            }
        }

        if (activityReport.getActivityInputType() != null) {
            if (wrapperName != null) {
            	MultipleSchemaHelper.getOrCreateChoiceWrapper(outputClass, wrapperName, platformURI.toString());
                adapterActivity.setInputXsdElement(wrapperName);
            }
            else {
    			// If no concrete body is found, the input element is left unchanged rather than
    			// cleared.
    			SmParticleTerm term = activityReport.getActivityInputType();
    			SmParticleTerm body = getConcreteBody(term, true);
    			if (body != null) {
                    adapterActivity.setInputXsdElement(new QName(body.getNamespace(), body.getName()));
    			}
            }
		}

		// If wrapper element name is defined then update the model; otherwise generate the
		// QName from the activity report.
		// If activity report does not define an output schema then just set the model to use the
		// empty elements from our target namespace.
        if (activityReport.getActivityOutputType() != null) {
            if (wrapperName != null) {
                MultipleSchemaHelper.getOrCreateChoiceWrapper(outputClass, wrapperName, platformURI.toString());
                adapterActivity.setOutputXsdElement(wrapperName);
            }
            else {
    			SmParticleTerm term = activityReport.getActivityOutputType();
    			SmParticleTerm body = getConcreteBody(term, true);
    			if (body != null) {
                    adapterActivity.setOutputXsdElement(new QName(body.getNamespace(), body.getName()));
    			}
            }
        } else if (adapterActivity instanceof InvokeReqResp) {
			// because no output set the configration to be oneWay and set the output element
			// to be the "empty" element
            QName defaultElement = new QName(TARGET_NAMESPACE, DEFAULT_ELEMENT);
			adapterActivity.setOutputXsdElement(defaultElement);
            ((InvokeReqResp) adapterActivity).setOneWay(true);
        } else if (adapterActivity instanceof Publish) {
			// because no output set the output element to be the "empty" element
            QName defaultElement = new QName(TARGET_NAMESPACE, DEFAULT_ELEMENT);
			adapterActivity.setOutputXsdElement(defaultElement);
		}

        // Runs whether or not an output type was found. For example, a body named "X_request_Y"
        // yields the error element "X_fault_Y" in the same namespace; String.replace changes every
        // occurrence, and a name without "_request_" is used unchanged. A null input type is not a
        // DefaultElement, so no error element is set.
        if (adapterActivity instanceof InvokeReqResp) {
			// Derive the error element from the configured input element name by
        	// replacing _request_ with _fault_.
			SmParticleTerm term = activityReport.getActivityInputType();
			SmParticleTerm body = getConcreteBody(term, true);

			if (body != null) {
				String name = body.getName().replace("_request_", "_fault_");
				adapterActivity.setErrorXsdElement(new QName(body.getNamespace(), name));
			}

        }

	}

    // Returns the last child term of the element's content model; if that child is
    // named "body", returns the first child term of the body instead.
	private static SmParticleTerm getConcreteBody(SmParticleTerm term, boolean lastOne) {
		// Anything other than a DefaultElement whose type is a MutableType, including null, yields
		// null, as does an empty content model.
		if (term instanceof DefaultElement) {
			DefaultElement element = (DefaultElement) term;

            SmType type = element.getType();
			if (type instanceof MutableType) {
				MutableType mt = (MutableType) type;

				Iterator<?> iter = mt.getContentModel().getParticles();
				SmParticleTerm pterm = null;

		        // With lastOne true the loop runs to the end, leaving pterm on the last particle.
		        // With false it stops after the first one. The recursive call passes false, which
		        // is how the first child of "body" is picked.
		        while (iter.hasNext()) {
		               SmParticle particle = (SmParticle) iter.next();
		               pterm = particle.getTerm();
		               if (!lastOne)
		            	   break;
		        }

                if (pterm != null && BODY.equalsIgnoreCase(pterm.getName()))
                	return getConcreteBody(pterm, false);
                return pterm;
			}
		}
		return null;
	}

	// Extract QName from Activity report
	private static List<QName> getAEClassName(
			ActivityReport activityReport, String propName) {
		// Every child named propName contributes all of its children, so repeated parameters
		// append to one list; when none match, the list is empty.
		XiNode config = activityReport.getActivity().getConfigParms();
        Iterator iter = config.getChildren();
        List<QName> result = new ArrayList<QName>();

        while (iter.hasNext()) {
        	 XiNode node = (XiNode)iter.next();
        	 String name = node.getName().localName;
        	 if (name.equals(propName)) {
        		 Iterator metas = node.getChildren();
        		 while (metas.hasNext()) {
                	 XiNode meta = (XiNode)metas.next();
                	 String aeClass = meta.getStringValue();
                	 result.add(bw5aeclassToQName(aeClass));
        		 }
        	 }

        }

		return result;
	}

	// convert AE class name to QName
	private static QName bw5aeclassToQName(String aeMeta) {
		String sepClass = "aeschema#class";
		String sepRpcClass = "aeschema#rpcClass";

	    // The rpc separator is tested explicitly because "aeschema#class" is not a substring of
	    // "aeschema#rpcClass", so the default separator would not be found in rpc names.
	    String sep = sepClass;
		if (aeMeta.indexOf(sepRpcClass) >= 0)
			sep = sepRpcClass;

		// The offsets assume the string starts with "/AESchemas/" and contains the chosen
		// separator followed by one character. For example, "/AESchemas/ae/Foo.aeschema#class/Bar"
		// gives local name "Bar", after the slash. The namespace becomes prefix plus "ae/Foo",
		// because the character before the separator, here the dot, is dropped.
		String localname = aeMeta.substring(aeMeta.indexOf(sep) + sep.length() + 1, aeMeta.length());
		String namespace = prefix + aeMeta.substring("/AESchemas/".length(), aeMeta.indexOf(sep) - 1);

		return new QName(namespace, localname);
	}

}
