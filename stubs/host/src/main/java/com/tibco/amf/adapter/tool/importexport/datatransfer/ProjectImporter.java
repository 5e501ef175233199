/*
 * Stand-in for the host product's designer-to-workspace project importer. It brings every file of
 * the designer project that has an importer (by extension, in the importer registry) into the
 * workspace project of the destination name, at the same relative path (the project is created
 * when missing), and loads each into the destination resource set when the factory EMF's global
 * registry holds for its extension gives a resource (the adapter-configuration extensions give the
 * gac resource; skipped ones and those without a factory of their own give none).
 */
package com.tibco.amf.adapter.tool.importexport.datatransfer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

import com.tibco.amf.adapter.tool.importexport.DefaultOptions;

public class ProjectImporter {
	private FileImportInformationProvider info;
	private DefaultOptions.SettableDefaultImportOptions options;

	public void setImportInfo(FileImportInformationProvider info) {
		this.info = info;
	}

	public void setImportOptions(DefaultOptions.SettableDefaultImportOptions options) {
		this.options = options;
	}

	public void importProject(IProgressMonitor monitor, ProjectRecord record) throws CoreException, IOException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(info.getDestinationProjectName());
		if (!project.exists()) {
			IProjectDescription description = workspace.newProjectDescription(project.getName());
			description.setLocation(info.getDestinationPath());
			project.create(description, monitor);
		}
		project.open(monitor);
		Path source = info.getSourceProjectDir().toPath();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(source)) {
			files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
		for (Path file : files) {
			IFile target = project.getFile(source.relativize(file).toString().replace('\\', '/'));
			if (!ResourceImporter.Factory.Registry.INSTANCE.getExtensionToFactoryMap().containsKey(target.getFileExtension())) {
				continue;
			}
			createFolders(target.getParent(), monitor);
			try (InputStream in = Files.newInputStream(file)) {
				if (target.exists()) {
					target.setContents(in, true, false, monitor);
				} else {
					target.create(in, true, monitor);
				}
			}
			URI uri = URI.createPlatformResourceURI(target.getFullPath().toString(), true);
			Object factory = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get(target.getFileExtension());
			Resource resource = factory instanceof Resource.Factory ? ((Resource.Factory) factory).createResource(uri) : null;
			if (resource != null) {
				info.getDestinationResourceSet().getResources().add(resource);
				resource.load(null);
			}
		}
		record.setProject(project);
	}

	private static void createFolders(IContainer container, IProgressMonitor monitor) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent(), monitor);
			((IFolder) container).create(true, true, monitor);
		}
	}
}
