/*
 * Stand-in for the host product's adapter import tools: one designer project found on disk. Its
 * resource object is the project's "designer.project" file; it is its own content provider.
 */
package com.tibco.amf.adapter.tool.importexport.datatransfer;

import java.io.File;

import org.eclipse.core.resources.IProject;

public class ProjectRecord {
	private final File projectFile;
	private String projectName;
	private IProject project;

	public ProjectRecord(File projectFile) {
		this.projectFile = projectFile;
		this.projectName = projectFile.getParentFile().getName();
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/** The workspace project the designer project was imported into (null before the import). */
	public IProject getProject() {
		return project;
	}

	void setProject(IProject project) {
		this.project = project;
	}

	public Object getResourceObject() {
		return projectFile;
	}

	public ProjectRecord getContentProvider() {
		return this;
	}

	public Object getURI(Object element) {
		return ((File) element).getAbsolutePath();
	}

	public Object getParent(Object element) {
		return ((File) element).getParentFile();
	}
}
