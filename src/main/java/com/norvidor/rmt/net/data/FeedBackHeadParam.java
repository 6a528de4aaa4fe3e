package com.norvidor.rmt.net.data;

public class FeedBackHeadParam {

	private String language;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
