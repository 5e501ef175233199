/* Stand-in for the host product's design API: base of the model helpers of palette activities. */
package com.tibco.bw.design.api;

import org.eclipse.emf.ecore.EObject;

public abstract class BWAbstractModelHelper implements BWActivityModelHelper {

	/** Told when an activity with this configuration is deleted; the stand-in keeps nothing per activity. */
	public void notifyActivityDeleted(EObject configModel, String activityName) {
	}
}
