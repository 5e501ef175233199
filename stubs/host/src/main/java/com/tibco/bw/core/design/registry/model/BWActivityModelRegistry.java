/*
 * Stand-in for the host product's activity model registry: every concrete class of a model package
 * registered in the EMF package registry has an extension, whose helper creates an instance of it
 * through its package's factory.
 */
package com.tibco.bw.core.design.registry.model;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;

public class BWActivityModelRegistry {
	public static final BWActivityModelRegistry INSTANCE = new BWActivityModelRegistry();

	/** Null for an abstract class or one whose package is not registered. */
	public BWActivityModelExtension getExtension(EClass eClass) {
		EPackage p = eClass.getEPackage();
		if (eClass.isAbstract() || p == null || EPackage.Registry.INSTANCE.get(p.getNsURI()) != p) {
			return null;
		}
		return () -> () -> EcoreUtil.create(eClass);
	}
}
