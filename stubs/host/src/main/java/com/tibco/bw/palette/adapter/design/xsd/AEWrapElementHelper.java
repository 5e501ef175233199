/*
 * Stand-in for the host product's adapter palette design helpers: process imports of the schemas
 * that adapter schemas rely on.
 */
package com.tibco.bw.palette.adapter.design.xsd;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EObject;

public class AEWrapElementHelper {
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	/** Adds to the process holding the scope an XSD import of each namespace it does not import yet. */
	public static void addProcessImportForIndirectRelatedXsd(ExtensibleElement scope, String[] nsUris) {
		EObject o = scope;
		while (o != null && !(o instanceof Process)) {
			o = o.eContainer();
		}
		if (o == null) {
			return;
		}
		Process process = (Process) o;
		next: for (String ns : nsUris) {
			for (Import i : process.getImports()) {
				if (ns.equals(i.getNamespace()) && XSD.equals(i.getImportType())) {
					continue next;
				}
			}
			Import i = BPELFactory.eINSTANCE.createImport();
			i.setNamespace(ns);
			i.setImportType(XSD);
			process.getImports().add(i);
		}
	}
}
