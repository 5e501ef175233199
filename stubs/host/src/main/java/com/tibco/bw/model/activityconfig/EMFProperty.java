/* Stand-in for the design studio's activity configuration model: a property whose value is the activity's own EMF configuration object. */
package com.tibco.bw.model.activityconfig;

import org.eclipse.emf.ecore.EObject;

public interface EMFProperty extends ConfigProperty {
	EObject getValue();

	void setValue(EObject value);
}
