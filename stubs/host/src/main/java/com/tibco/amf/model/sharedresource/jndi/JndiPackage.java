/* Stand-in for the host product's named-resource (shared-resource file) model: its package. */
package com.tibco.amf.model.sharedresource.jndi;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.tibco.amf.model.sharedresource.jndi.impl.JndiPackageImpl;

public interface JndiPackage extends EPackage {
	JndiPackage eINSTANCE = JndiPackageImpl.init();

	EClass getNamedResource();

	EClass getNamedResourceDocument();

	EClass getInlineCredentials();

	EClass getNamedResourceReference();
}
