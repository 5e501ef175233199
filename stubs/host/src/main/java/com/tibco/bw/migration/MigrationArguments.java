/* Stand-in for the host product's migration API: the tool's arguments (only the project name is read). */
package com.tibco.bw.migration;

public class MigrationArguments {

	private final String projectName;

	public MigrationArguments(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectName() {
		return projectName;
	}
}
