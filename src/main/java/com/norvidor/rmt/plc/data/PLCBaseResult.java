package com.norvidor.rmt.plc.data;

public class PLCBaseResult {

	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
