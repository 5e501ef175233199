/* Stand-in for the host product's adapter component model: its package. */
package com.tibco.adapter.bw.component.model.appBuilderImplementation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.tibco.adapter.bw.component.model.appBuilderImplementation.impl.AppBuilderImplementationPackageImpl;

public interface AppBuilderImplementationPackage extends EPackage {
	AppBuilderImplementationPackage eINSTANCE = AppBuilderImplementationPackageImpl.init();

	EClass getAppBuilderImplementation();
}
