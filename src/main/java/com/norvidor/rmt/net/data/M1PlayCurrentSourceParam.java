package com.norvidor.rmt.net.data;

public class M1PlayCurrentSourceParam extends M1BaseCommandParam {

	private int value;
	private int src;

	public M1PlayCurrentSourceParam() {
		setCommand("key");
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getSrc() {
		return src;
	}

	public void setSrc(int src) {
		this.src = src;
	}
}
