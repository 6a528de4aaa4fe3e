package com.norvidor.rmt.plc.data;

public class PLCLanSetParam extends PLCBaseParam {

	private String ip;
	private String mask;

	public PLCLanSetParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}
}
