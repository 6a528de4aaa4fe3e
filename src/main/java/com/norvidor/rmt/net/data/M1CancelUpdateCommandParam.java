package com.norvidor.rmt.net.data;

public class M1CancelUpdateCommandParam extends M1BaseCommandParam {

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
