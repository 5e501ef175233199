/*
 * Stand-in for the host product's adapter palette design helpers: the wrapper element that offers
 * several adapter-message classes as one choice, and its schema in the project's Schemas folder.
 */
package com.tibco.bw.palette.adapter.design.common;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;

public class MultipleSchemaHelper {
	private static final String WRAPPER_NS = "http://ns.tibco.com/bw/palette/adapter/wrapper";

	/** Null for fewer than two classes; else {WRAPPER_NS}AOrBOr... from the class names. */
	public static QName getMultipleXsdWrapperName(List<QName> aeClasses) {
		if (aeClasses.size() < 2) {
			return null;
		}
		StringBuilder name = new StringBuilder();
		for (QName c : aeClasses) {
			name.append(name.length() == 0 ? "" : "Or").append(c.getLocalPart());
		}
		return new QName(WRAPPER_NS, name.toString());
	}

	/** Writes Schemas/<wrapper>.xsd under the project URI unless it exists: an element with a choice of the classes. */
	public static void getOrCreateChoiceWrapper(List<QName> aeClasses, QName wrapperName, String projectPlatformUri) {
		URI uri = URI.createURI(projectPlatformUri).appendSegment("Schemas")
				.appendSegment(wrapperName.getLocalPart() + ".xsd");
		URIConverter converter = new ExtensibleURIConverterImpl();
		if (converter.exists(uri, null)) {
			return;
		}
		Map<String, String> prefixes = new LinkedHashMap<>();
		StringBuilder refs = new StringBuilder(), xmlns = new StringBuilder(), imports = new StringBuilder();
		for (QName c : aeClasses) {
			String prefix = prefixes.computeIfAbsent(c.getNamespaceURI(), ns -> "ns" + prefixes.size());
			refs.append(String.format("\n\t\t\t\t<xsd:element ref=\"%s:%s\"/>", prefix, c.getLocalPart()));
		}
		prefixes.forEach((ns, prefix) -> {
			xmlns.append(String.format(" xmlns:%s=\"%s\"", prefix, ns));
			imports.append(String.format("\n\t<xsd:import namespace=\"%s\"/>", ns));
		});
		String xsd = String.format("""
				<?xml version="1.0" encoding="UTF-8"?>
				<xsd:schema xmlns:xsd="http://www.w3.org/2001/XMLSchema"%s targetNamespace="%s" elementFormDefault="qualified">%s
					<xsd:element name="%s">
						<xsd:complexType>
							<xsd:choice>%s
							</xsd:choice>
						</xsd:complexType>
					</xsd:element>
				</xsd:schema>
				""", xmlns, wrapperName.getNamespaceURI(), imports, wrapperName.getLocalPart(), refs);
		try (OutputStream out = converter.createOutputStream(uri)) {
			out.write(xsd.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
