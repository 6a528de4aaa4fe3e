package com.norvidor.rmt.plc.data;

public class PLCTimerMissionMacParam extends PLCTimerMissionParam {

	private String mac;

	public PLCTimerMissionMacParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
