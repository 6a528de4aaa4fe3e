package com.norvidor.rmt.net.data;

public class BlIrdaConMatchInfo {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
