/*
 * Extracts a zip file's entries into a folder, creating the folder and any parent folders as
 * needed and overwriting existing files. Entry names are reread from ISO-8859-1 bytes as GB2312 so
 * Chinese names decode, and each resulting path is checked against the folder's canonical path; an
 * entry resolving outside it throws ZipException, leaving entries already written in place. The
 * ZipFile, once opened, is closed in finally.
 */
package com.norvidor.rmt.datashare;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public final class ZipExtractor {
	
	public static void extractZip(String zipPath, String folderPath) throws ZipException, IOException {
		Log.e("zipPath", zipPath);
		Log.e("folderPath", folderPath);
		File zipFile = new File(zipPath);
		File folderFile = new File(folderPath);
		if (!folderFile.exists()) {
			folderFile.mkdirs();
		}

		String folderCanonical = folderFile.getCanonicalPath();
		// The trailing separator stops a sibling such as /data/out2 from passing the prefix test
		// for /data/out.
		String folderPrefix = folderCanonical.endsWith(File.separator) ? folderCanonical : folderCanonical + File.separator;

		ZipFile zf = new ZipFile(zipFile);
		try {
		InputStream in;
		OutputStream out;
		for (Enumeration<?> entries = zf.entries();entries.hasMoreElements();) {
			ZipEntry entry = ((ZipEntry) entries.nextElement());
			in = zf.getInputStream(entry);

			String str = entry.getName();
			
			// 中文 问题
			str = folderPath + File.separator + new String(str.getBytes("8859_1"), "GB2312");
			File desFile = new File(str);
			String desCanonical = desFile.getCanonicalPath();
			// The folder itself counts as inside; anything else must start with the prefix.
			if (!desCanonical.equals(folderCanonical) && !desCanonical.startsWith(folderPrefix)) {
				in.close();
				throw new ZipException("Entry outside target folder: " + entry.getName());
			}
			
			// An existing directory at the target path stays a directory even if the entry is a
			// file.
			if (entry.isDirectory() || desFile.isDirectory()) {
				in.close();
				desFile.mkdirs();
			} else {
				if (!desFile.exists()) {
					File fileParentDir = desFile.getParentFile();
					if (!fileParentDir.exists()) {
						fileParentDir.mkdirs();
					}
					desFile.createNewFile();
				}

				out = new FileOutputStream(desFile);
				try {
				byte buffer[] = new byte[1024 * 1024];
				int realLength;
				while ((realLength = in.read(buffer)) > 0) {
					out.write(buffer, 0, realLength);
				}
				} finally {
					out.close();
				}
				in.close();
			}
		}
		} finally {
			zf.close();
		}
	}

	@Override
	public final void finalize() throws Throwable {

	}
}
