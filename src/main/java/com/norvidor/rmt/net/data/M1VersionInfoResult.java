package com.norvidor.rmt.net.data;

public class M1VersionInfoResult {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
