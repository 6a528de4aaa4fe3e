package com.norvidor.rmt.net.data;

public class GetVerifyCodeResult extends AccountHttpResult {

	private String smsid;

	public String getSmsid() {
		return smsid;
	}

	public void setSmsid(String smsid) {
		this.smsid = smsid;
	}
}
