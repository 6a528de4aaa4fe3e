package com.norvidor.rmt.net.data;

public class SDInfo {

	private String path;
	private boolean file;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isFile() {
		return file;
	}

	public void setFile(boolean file) {
		this.file = file;
	}
}
