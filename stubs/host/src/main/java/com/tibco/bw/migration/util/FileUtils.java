/* Stand-in for the host product's file utilities. */
package com.tibco.bw.migration.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

	/** Full paths (directory + separator + name) of the files in the directory with the extension; never null. */
	public static List<String> getEntitiesfromLocation(String directory, String extension) {
		List<String> result = new ArrayList<>();
		File[] files = new File(directory).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile() && f.getName().endsWith("." + extension)) {
					result.add(directory + System.getProperty("file.separator") + f.getName());
				}
			}
		}
		return result;
	}
}
