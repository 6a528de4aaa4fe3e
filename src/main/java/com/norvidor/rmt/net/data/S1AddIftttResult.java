package com.norvidor.rmt.net.data;

public class S1AddIftttResult extends HttpBaseResult {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
