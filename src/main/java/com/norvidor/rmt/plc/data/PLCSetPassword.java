package com.norvidor.rmt.plc.data;

public class PLCSetPassword extends PLCBaseParam {

	private String key;

	public PLCSetPassword(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
