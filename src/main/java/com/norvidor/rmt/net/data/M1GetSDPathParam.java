package com.norvidor.rmt.net.data;

public class M1GetSDPathParam extends M1BaseCommandParam {

	private String value;
	private int page;

	public M1GetSDPathParam() {
		setCommand("get-sdpath");
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
