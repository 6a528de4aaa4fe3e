package com.norvidor.rmt.plc.data;

public class PLCSetWlanEnableParam extends PLCBaseParam {

	private int enable;

	public PLCSetWlanEnableParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}
}
