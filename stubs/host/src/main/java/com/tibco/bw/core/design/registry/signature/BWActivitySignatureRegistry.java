/*
 * Stand-in for the host product's activity signature registry. Palettes contribute signatures as
 * OSGi services of BWActivitySignature with the service property activityTypeId = the type id of
 * their activities.
 */
package com.tibco.bw.core.design.registry.signature;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.api.BWActivitySignature;

import org.eclipse.bpel.model.Activity;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class BWActivitySignatureRegistry {

	public static final BWActivitySignatureRegistry INSTANCE = new BWActivitySignatureRegistry();

	public static final String ACTIVITY_TYPE_ID = "activityTypeId";

	/** The signature registered for the activity's type id; null when none is. */
	public BWActivitySignatureExtension getExtension(Activity activity) {
		String typeId = BWProcessHelper.INSTANCE.getActivityTypeId(activity);
		BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		try {
			for (ServiceReference<BWActivitySignature> ref : context.getServiceReferences(BWActivitySignature.class, null)) {
				if (typeId != null && typeId.equals(ref.getProperty(ACTIVITY_TYPE_ID))) {
					return new BWActivitySignatureExtension(context.getService(ref));
				}
			}
		} catch (InvalidSyntaxException e) {
			throw new IllegalStateException(e);
		}
		return null;
	}
}
