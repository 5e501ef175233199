/* Stand-in for the host product's adapter import tools: makes the designer-project importer. */
package com.tibco.amf.adapter.tool.importexport.datatransfer;

import com.tibco.amf.adapter.core.framework.AdapterFramework;

public class AEImporterToolFactory {
	public static AEImporterToolFactory getInstance(AdapterFramework framework) {
		return new AEImporterToolFactory();
	}

	public ProjectImporter createDesignerToBWImporter() {
		return new ProjectImporter();
	}
}
