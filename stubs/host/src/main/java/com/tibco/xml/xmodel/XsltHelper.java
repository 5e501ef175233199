/* Stand-in for the host product's XML model API: parses an XSLT mapping text into its binding
 * tree (JDK DOM parser). */
package com.tibco.xml.xmodel;

import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.BindingElementInfo.NamespaceDeclaration;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.bind.ValueOfBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XsltHelper {

	/**
	 * The callers always pass false as the second argument; nothing tells what true would change,
	 * so it is not read. Text that is not an xsl:stylesheet gives an IllegalArgumentException.
	 */
	public static StylesheetBinding parseStylesheet(String xslt, boolean flag) {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xslt))).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("Mapping is not well-formed XML: " + e.getMessage(), e);
		}
		XsltVersion version = "1.0".equals(root.getAttribute("version")) ? XsltVersion.v1_0 : XsltVersion.v2_0;
		Binding binding = toBinding(root, version);
		if (!(binding instanceof StylesheetBinding)) {
			throw new IllegalArgumentException("Mapping is not an XSLT stylesheet: " + root.getTagName());
		}
		return (StylesheetBinding) binding;
	}

	private static Binding toBinding(Element element, XsltVersion version) {
		ArrayList<NamespaceDeclaration> namespaces = new ArrayList<NamespaceDeclaration>();
		Map<String, String> attributes = new LinkedHashMap<String, String>();
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())) {
				namespaces.add(new NamespaceDeclaration(a.getPrefix() == null ? "" : a.getLocalName(), a.getValue()));
			} else {
				attributes.put(a.getName(), a.getValue());
			}
		}
		BindingElementInfo info = new BindingElementInfo(namespaces, attributes);
		Binding binding = null;
		if (Binding.XSL_NAMESPACE.equals(element.getNamespaceURI())) {
			// Only these six XSLT instructions get their own binding kind in this stub. Any other
			// XSL element, such as xsl:choose or xsl:attribute, becomes a plain ElementBinding
			// here. The host product's binding model has dedicated kinds for those.
			switch (element.getLocalName()) {
			case "stylesheet":
			case "transform":
				binding = new StylesheetBinding(info, version);
				break;
			case "template":
				binding = new TemplateBinding(info, version);
				break;
			case "value-of":
				binding = new ValueOfBinding(info, version);
				break;
			case "copy-of":
				binding = new CopyOfBinding(info, null, version);
				break;
			case "if":
				binding = new IfBinding(info, version);
				break;
			case "for-each":
				binding = new ForEachBinding(info, version);
				break;
			}
		}
		if (binding == null) {
			binding = new ElementBinding(info, new MyExpandedName(element.getNamespaceURI(), element.getLocalName(),
					element.getPrefix() == null ? "" : element.getPrefix()), version);
		}
		String formulaAttribute = binding.getFormulaAttribute();
		StringBuilder text = new StringBuilder();
		if (formulaAttribute != null) {
			binding.setFormula(attributes.remove(formulaAttribute));
		}
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				binding.addChild(toBinding((Element) child, version));
			} else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(child.getNodeValue());
			}
		}
		if (formulaAttribute == null && !text.toString().trim().isEmpty()) {
			binding.setFormula(text.toString().trim());
		}
		return binding;
	}
}
