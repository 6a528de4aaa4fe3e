package com.norvidor.rmt.net.data;

public class AccountCheckLoginSessionParam {

	private String userid;
	private String loginsession;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getLoginsession() {
		return loginsession;
	}

	public void setLoginsession(String loginsession) {
		this.loginsession = loginsession;
	}
}
