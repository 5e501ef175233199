/* Stand-in for the host product's adapter-configuration (gac) resource: an XMI file of the gac model. */
package com.tibco.amf.adapter.model.gac.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import com.tibco.amf.adapter.model.gac.GacPackage;

public class GacmodelResourceImpl extends XMIResourceImpl {
	static {
		GacPackage.eINSTANCE.getName(); // registers the model's namespace before a file is read
	}

	public GacmodelResourceImpl(URI uri) {
		super(uri);
	}
}
