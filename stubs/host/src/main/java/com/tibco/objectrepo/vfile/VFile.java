/* Stand-in for the host product's virtual file of a 5.x project. */
package com.tibco.objectrepo.vfile;

import java.io.File;

public class VFile {

	public VFile(File file) {
	}
}
