package com.norvidor.rmt.net.data;

public class XiamiSearchParam {

	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
