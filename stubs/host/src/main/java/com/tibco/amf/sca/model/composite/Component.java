/* Stand-in for the host product's SCA composite model: a component of the migrated module. */
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.EObject;

public interface Component extends EObject {
	void setName(String value);

	void setVersion(String value);

	void setImplementation(EObject value);
}
