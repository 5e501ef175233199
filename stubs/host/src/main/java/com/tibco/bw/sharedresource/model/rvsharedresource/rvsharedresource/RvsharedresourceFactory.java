/* Stand-in for the host product's Rendezvous shared-resource model: its factory. */
package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource;

import org.eclipse.emf.ecore.util.EcoreUtil;

public interface RvsharedresourceFactory {
	RvsharedresourceFactory eINSTANCE = new RvsharedresourceFactory() {
	};

	default RVTransport createRVTransport() {
		return (RVTransport) EcoreUtil.create(RvsharedresourcePackage.eINSTANCE.getRVTransport());
	}
}
