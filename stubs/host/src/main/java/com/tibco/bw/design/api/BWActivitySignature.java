/* Stand-in for the host product's design API: the signature (input schema) of an activity type. */
package com.tibco.bw.design.api;

import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.xsd.XSDElementDeclaration;

public interface BWActivitySignature {

	XSDElementDeclaration getInputType(Configuration configModel);
}
