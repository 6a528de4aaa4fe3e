package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class M1RemoteVersionResult implements Serializable {

	private String version;
	private String update;
	private String url;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
