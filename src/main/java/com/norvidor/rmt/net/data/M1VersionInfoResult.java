package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class M1VersionInfoResult implements Serializable {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
