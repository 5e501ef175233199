/* Stand-in for the host product's adapter component model: its factory. */
package com.tibco.adapter.bw.component.model.appBuilderImplementation;

import org.eclipse.emf.ecore.util.EcoreUtil;

public interface AppBuilderImplementationFactory {
	AppBuilderImplementationFactory eINSTANCE = new AppBuilderImplementationFactory() {
	};

	default AppBuilderImplementation createAppBuilderImplementation() {
		return (AppBuilderImplementation) EcoreUtil
				.create(AppBuilderImplementationPackage.eINSTANCE.getAppBuilderImplementation());
	}
}
