/* Stand-in for the Eclipse BPEL model's utilities (org.eclipse.bpel.model.util, not served). */
package org.eclipse.bpel.model.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;

/**
 * Builds a fresh map per call from xmlns attributes on the object and its containers; Eclipse BPEL
 * returns the adapter attached to the object instead.
 */
public class BPELUtils {

	/** The prefixes declared (xmlns) on the DOM elements of the object and its containers, innermost first. */
	public static INamespaceMap<String, String> getNamespaceMap(EObject eObject) {
		NamespaceMap map = new NamespaceMap();
		for (EObject o = eObject; o != null; o = o.eContainer()) {
			if (o instanceof ExtensibleElement && ((ExtensibleElement) o).getElement() != null) {
				NamedNodeMap attrs = ((ExtensibleElement) o).getElement().getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					Attr a = (Attr) attrs.item(i);
					if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())) {
						map.putIfAbsent(a.getPrefix() == null ? "" : a.getLocalName(), a.getValue());
					}
				}
			}
		}
		return map;
	}

	static class NamespaceMap extends LinkedHashMap<String, String> implements INamespaceMap<String, String> {
		private static final long serialVersionUID = 1L;

		public List<String> getReverse(String value) {
			List<String> keys = new ArrayList<>();
			for (Map.Entry<String, String> e : entrySet()) {
				if (e.getValue().equals(value)) {
					keys.add(e.getKey());
				}
			}
			return keys;
		}
	}
}
