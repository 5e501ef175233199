/* Stand-in for the design studio's activity configuration model: one property of a configuration. */
package com.tibco.bw.model.activityconfig;

import org.eclipse.emf.ecore.EObject;

public interface ConfigProperty extends EObject {
}
