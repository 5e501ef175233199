/* Stand-in for the host product's named-resource (shared-resource file) model: its classes, built by code. */
package com.tibco.amf.model.sharedresource.jndi.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage.Literals;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class JndiPackageImpl extends StubPackage implements JndiPackage {
	private final EClass namedResource, namedResourceDocument, inlineCredentials, namedResourceReference;

	public static JndiPackage init() {
		return new JndiPackageImpl();
	}

	private JndiPackageImpl() {
		super("jndi", "http://stubs.host/sharedresource/jndi");
		EDataType qname = dataType(QName.class);
		namedResourceReference = eClass("NamedResourceReference", NamedResourceReferenceImpl::new);
		attrs(namedResourceReference, Literals.ESTRING, "key", "value");
		attr(namedResourceReference, "type", qname);
		namedResource = eClass("NamedResource", NamedResourceImpl::new);
		ref(namedResource, "configuration", Literals.EOBJECT, true, false);
		attr(namedResource, "type", qname);
		attr(namedResource, "name", Literals.ESTRING);
		ref(namedResource, "references", namedResourceReference, true, true);
		namedResourceDocument = eClass("NamedResourceDocument", NamedResourceDocumentImpl::new);
		ref(namedResourceDocument, "namedResource", namedResource, false, false);
		inlineCredentials = eClass("InlineCredentials", InlineCredentialsImpl::new);
		attrs(inlineCredentials, Literals.ESTRING, "username", "password");
	}

	public EClass getNamedResource() {
		return namedResource;
	}

	public EClass getNamedResourceDocument() {
		return namedResourceDocument;
	}

	public EClass getInlineCredentials() {
		return inlineCredentials;
	}

	public EClass getNamedResourceReference() {
		return namedResourceReference;
	}

	static class NamedResourceImpl extends StubObject implements NamedResource {
		public EObject getConfiguration() {
			return (EObject) get("configuration");
		}

		public void setConfiguration(EObject v) {
			set("configuration", v);
		}

		public void setType(QName v) {
			set("type", v);
		}

		public String getName() {
			return str("name");
		}

		public void setName(String v) {
			set("name", v);
		}

		public EList<NamedResourceReference> getReferences() {
			return list("references");
		}
	}

	static class NamedResourceDocumentImpl extends StubObject implements NamedResourceDocument {
		public void setNamedResource(NamedResource v) {
			set("namedResource", v);
		}
	}

	static class NamedResourceReferenceImpl extends StubObject implements NamedResourceReference {
		public void setKey(String v) {
			set("key", v);
		}

		public void setType(QName v) {
			set("type", v);
		}

		public String getValue() {
			return str("value");
		}

		public void setValue(String v) {
			set("value", v);
		}
	}

	static class InlineCredentialsImpl extends StubObject implements InlineCredentials {
		public String getUsername() {
			return str("username");
		}

		public void setUsername(String v) {
			set("username", v);
		}

		public String getPassword() {
			return str("password");
		}

		public void setPassword(String v) {
			set("password", v);
		}
	}
}
