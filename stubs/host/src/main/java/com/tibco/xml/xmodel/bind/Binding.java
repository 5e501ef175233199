/* Stand-in for the host product's XSLT binding model: one node of a mapping's tree (an element of
 * the stylesheet). Its formula is the XPath of its formula attribute (select, test) or, for kinds
 * without one, its literal text. */
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.bind.BindingElementInfo.NamespaceDeclaration;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class Binding {

	public static final String XSL_NAMESPACE = "http://www.w3.org/1999/XSL/Transform";

	private final ArrayList<Binding> children = new ArrayList<Binding>();
	private final BindingElementInfo elementInfo;
	private final MyExpandedName name;
	private final String formulaAttribute;
	private String formula;

	protected Binding(BindingElementInfo elementInfo, MyExpandedName name, String formulaAttribute) {
		this.elementInfo = elementInfo;
		this.name = name;
		this.formulaAttribute = formulaAttribute;
	}

	/** An XSLT instruction of the given local name. */
	protected Binding(BindingElementInfo elementInfo, String xslName, String formulaAttribute) {
		this(elementInfo, new MyExpandedName(XSL_NAMESPACE, xslName, "xsl"), formulaAttribute);
	}

	public ArrayList<Binding> getChildArrayCopy() {
		return new ArrayList<Binding>(children);
	}

	public Binding getChild(int index) {
		return children.get(index);
	}

	public void addChild(Binding child) {
		children.add(child);
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public BindingElementInfo getElementInfo() {
		return elementInfo;
	}

	/** The attribute that holds the formula (select, test), or null when the formula is the text. */
	public String getFormulaAttribute() {
		return formulaAttribute;
	}

	/** Writes this element and its subtree; scope maps the prefixes declared by the ancestors. */
	void write(StringBuilder out, Map<String, String> inScope) {
		Map<String, String> scope = new HashMap<String, String>(inScope);
		StringBuilder attrs = new StringBuilder();
		for (NamespaceDeclaration ns : elementInfo.getNamespaceDeclarations()) {
			declare(ns.getPrefix(), ns.getNamespace(), scope, attrs);
		}
		String prefix = null;
		if (name.getNamespace().isEmpty()) {
			if (scope.containsKey("") && !scope.get("").isEmpty()) {
				declare("", "", scope, attrs);
			}
			prefix = "";
		} else {
			if (name.getNamespace().equals(scope.get(name.getPrefix()))) {
				prefix = name.getPrefix();
			}
			for (Map.Entry<String, String> e : scope.entrySet()) {
				if (prefix == null && e.getValue().equals(name.getNamespace())) {
					prefix = e.getKey();
				}
			}
			if (prefix == null) {
				prefix = name.getPrefix() != null && !scope.containsKey(name.getPrefix()) ? name.getPrefix() : "ns" + scope.size();
				declare(prefix, name.getNamespace(), scope, attrs);
			}
		}
		String qName = prefix.isEmpty() ? name.getLocalName() : prefix + ":" + name.getLocalName();
		for (Map.Entry<String, String> a : elementInfo.getAttributes().entrySet()) {
			attrs.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
		}
		String text = formula;
		if (formulaAttribute != null && formula != null) {
			attrs.append(' ').append(formulaAttribute).append("=\"").append(escape(formula)).append('"');
			text = null;
		}
		out.append('<').append(qName).append(attrs);
		if (children.isEmpty() && text == null) {
			out.append("/>");
			return;
		}
		out.append('>');
		if (text != null) {
			out.append(escape(text));
		}
		for (Binding child : children) {
			child.write(out, scope);
		}
		out.append("</").append(qName).append('>');
	}

	private static void declare(String prefix, String namespace, Map<String, String> scope, StringBuilder attrs) {
		if (!namespace.equals(scope.get(prefix))) {
			scope.put(prefix, namespace);
			attrs.append(prefix.isEmpty() ? " xmlns" : " xmlns:" + prefix).append("=\"").append(escape(namespace)).append('"');
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
