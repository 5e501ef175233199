/* Stand-in for the host product's adapter import tools: what to import and where to put it. */
package com.tibco.amf.adapter.tool.importexport.datatransfer;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.ResourceSet;

public interface FileImportInformationProvider {
	String getDestinationProjectName();

	ResourceSet getDestinationResourceSet();

	IPath getSourcePath();

	ResourceSet getSourceResourceSet();

	IPath getDestinationPath();

	File getSourceProjectDir();
}
