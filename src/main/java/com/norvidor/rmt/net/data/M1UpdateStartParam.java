package com.norvidor.rmt.net.data;

public class M1UpdateStartParam extends M1BaseCommandParam {

	private String value;

	public M1UpdateStartParam() {
		setCommand("update-start");
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
