/*
 * Stand-in for the host product's adapter import/export utilities: the running adapter framework,
 * and the designer projects under a directory (a designer project is a directory holding a
 * "designer.project" file).
 */
package com.tibco.amf.adapter.tool.importexport;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

import com.tibco.amf.adapter.core.framework.AdapterFramework;
import com.tibco.amf.adapter.core.framework.FrameworkEngine;
import com.tibco.amf.adapter.core.resource.AEResource;
import com.tibco.amf.adapter.tool.importexport.datatransfer.ProjectRecord;

public class ImportExportUtil {
	public static final String DESIGNER_PROJECT_FILE = "designer.project";

	/** The framework of the engine service, seen from the bundle of the given class. */
	public static AdapterFramework getFramework(Class<?> type) {
		BundleContext context = FrameworkUtil.getBundle(type).getBundleContext();
		return context.getService(context.getServiceReference(FrameworkEngine.class)).getFramework();
	}

	public static List<ProjectRecord> getDesignerProjects(File dir, AEResource.LoadOptions options,
			IProgressMonitor monitor) throws IOException {
		try (Stream<Path> files = Files.walk(dir.toPath())) {
			return files.filter(f -> f.getFileName().toString().equals(DESIGNER_PROJECT_FILE)).sorted()
					.map(f -> new ProjectRecord(f.toFile())).collect(Collectors.toList());
		}
	}
}
