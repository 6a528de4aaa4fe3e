package com.norvidor.rmt.net.data;

public class QueryQuestionnaireStateParam {

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
