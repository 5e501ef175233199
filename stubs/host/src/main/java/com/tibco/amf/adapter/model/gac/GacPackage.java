/* Stand-in for the host product's adapter-configuration (gac) model: its package. */
package com.tibco.amf.adapter.model.gac;

import org.eclipse.emf.ecore.EPackage;

import com.tibco.amf.adapter.model.gac.impl.GacPackageImpl;

public interface GacPackage extends EPackage {
	GacPackage eINSTANCE = GacPackageImpl.init();
}
