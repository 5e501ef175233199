/* Stand-in for the host product's virtual file of a 5.x project. */
package com.tibco.objectrepo.vfile;

import java.io.File;

public class VFile {

	private final File file;

	public VFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
