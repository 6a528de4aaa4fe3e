package com.norvidor.rmt.plc.data;

public class PLCSetWifiPowerParam extends PLCBaseParam {

	private int power;

	public PLCSetWifiPowerParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}
}
