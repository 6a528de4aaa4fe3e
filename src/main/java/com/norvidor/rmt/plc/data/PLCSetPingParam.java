package com.norvidor.rmt.plc.data;

public class PLCSetPingParam extends PLCBaseParam {

	private int ping;

	public PLCSetPingParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public int getPing() {
		return ping;
	}

	public void setPing(int ping) {
		this.ping = ping;
	}
}
