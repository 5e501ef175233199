/* Stand-in for the host product's design API: the model helper of an activity or transport model. */
package com.tibco.bw.design.api;

import org.eclipse.emf.ecore.EObject;

public interface BWActivityModelHelper {
	EObject createInstance();
}
