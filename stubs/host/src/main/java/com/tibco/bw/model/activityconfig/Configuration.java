/* Stand-in for the design studio's activity configuration model: an activity's configuration, a list of properties. */
package com.tibco.bw.model.activityconfig;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Configuration extends EObject {
	EList<ConfigProperty> getProperties();
}
