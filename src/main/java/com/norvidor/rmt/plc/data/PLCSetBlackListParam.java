package com.norvidor.rmt.plc.data;

public class PLCSetBlackListParam extends PLCBaseParam {

	private String mac;
	private int enable;

	public PLCSetBlackListParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}
}
