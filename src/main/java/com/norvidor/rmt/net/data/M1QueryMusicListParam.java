package com.norvidor.rmt.net.data;

public class M1QueryMusicListParam extends M1BaseCommandParam {

	private String value;
	private int page;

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
