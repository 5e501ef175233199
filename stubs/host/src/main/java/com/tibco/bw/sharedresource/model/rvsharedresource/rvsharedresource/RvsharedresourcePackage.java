/* Stand-in for the host product's Rendezvous shared-resource model: its package. */
package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl.RvsharedresourcePackageImpl;

public interface RvsharedresourcePackage extends EPackage {
	RvsharedresourcePackage eINSTANCE = RvsharedresourcePackageImpl.init();

	EClass getRVTransport();
}
