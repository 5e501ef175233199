/* Stand-in for the host product's named-resource (shared-resource file) model: its factory. */
package com.tibco.amf.model.sharedresource.jndi;

import org.eclipse.emf.ecore.util.EcoreUtil;

public interface JndiFactory {
	JndiFactory eINSTANCE = new JndiFactory() {
	};

	default NamedResource createNamedResource() {
		return (NamedResource) EcoreUtil.create(JndiPackage.eINSTANCE.getNamedResource());
	}

	default NamedResourceDocument createNamedResourceDocument() {
		return (NamedResourceDocument) EcoreUtil.create(JndiPackage.eINSTANCE.getNamedResourceDocument());
	}

	default InlineCredentials createInlineCredentials() {
		return (InlineCredentials) EcoreUtil.create(JndiPackage.eINSTANCE.getInlineCredentials());
	}

	default NamedResourceReference createNamedResourceReference() {
		return (NamedResourceReference) EcoreUtil.create(JndiPackage.eINSTANCE.getNamedResourceReference());
	}
}
