/* Stand-in for the host product's SCA composite model: its package. */
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.tibco.amf.sca.model.composite.impl.CompositePackageImpl;

public interface CompositePackage extends EPackage {
	CompositePackage eINSTANCE = CompositePackageImpl.init();

	EClass getComponent();
}
