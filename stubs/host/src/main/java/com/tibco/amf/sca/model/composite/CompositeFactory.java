/* Stand-in for the host product's SCA composite model: its factory. */
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.util.EcoreUtil;

public interface CompositeFactory {
	CompositeFactory eINSTANCE = new CompositeFactory() {
	};

	default Component createComponent() {
		return (Component) EcoreUtil.create(CompositePackage.eINSTANCE.getComponent());
	}
}
