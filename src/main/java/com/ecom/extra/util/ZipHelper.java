/*
 * Extracts a zip archive into a folder. ZipUtils first reads every entry into memory as a map from
 * name to bytes, then each entry is written under the folder.
 */
package com.ecom.extra.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class ZipHelper {

	/**
	 * Unpacks the zip file into the folder, keeping the entries' paths.
	 */
	public static void unzip(File zipFile, File folder) throws Exception {
		InputStream is = new FileInputStream(zipFile);
		Map entries;
		try {
			entries = ZipUtils.unzip(is);
		} finally {
			IOUtils.closeQuietly(is);
		}
		for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String name = (String) e.getKey();
			File f = new File(folder, name);
			// A name ending in "/" is a directory entry; for file entries, writeByteArrayToFile
			// creates the missing parent folders.
			if (name.endsWith("/")) {
				f.mkdirs();
			} else {
				FileUtils.writeByteArrayToFile(f, (byte[]) e.getValue());
			}
		}
	}
}
