/*
 * Holds a single File, set and read through setmTemlFile and getmTemlFile, with no checks.
 */
package com.norvidor.rmt.net.data;

import java.io.File;

public class UploadTemFileParam {

	private File mTemlFile;

	public File getmTemlFile() {
		return mTemlFile;
	}

	public void setmTemlFile(File mTemlFile) {
		this.mTemlFile = mTemlFile;
	}

}
