/* Stand-in for the host product's adapter component model: the implementation of an adapter component. */
package com.tibco.adapter.bw.component.model.appBuilderImplementation;

import org.eclipse.emf.ecore.EObject;

public interface AppBuilderImplementation extends EObject {
	void setAppBuilderThing(String value);
}
