/*
 * Holds one File reference for a scene upload, stored as given without any check.
 */
package com.norvidor.rmt.net.data;

import java.io.File;

public class UploadSceneFileParam {

	private File sceneFile;

	public File getSceneFile() {
		return sceneFile;
	}

	public void setSceneFile(File sceneFile) {
		this.sceneFile = sceneFile;
	}

}
