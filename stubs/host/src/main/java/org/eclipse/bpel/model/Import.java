/* Stand-in for the Eclipse BPEL model (not served): an import of a schema or WSDL into a process. */
package org.eclipse.bpel.model;

public interface Import extends ExtensibleElement {
	String getNamespace();

	void setNamespace(String namespace);

	void setLocation(String location);

	String getImportType();

	void setImportType(String importType);
}
