package com.norvidor.rmt.plc.data;

public class PLCBlackInfo {

	private String mac;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
