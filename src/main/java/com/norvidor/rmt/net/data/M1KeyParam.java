package com.norvidor.rmt.net.data;

public class M1KeyParam extends M1BaseCommandParam {

	private int value;

	public M1KeyParam() {
		setCommand("key");
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
