package com.norvidor.rmt.plc.data;

public class PLCSetQosParam extends PLCBaseParam {

	private int enable;
	private int upStream;
	private int downStream;

	public PLCSetQosParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getUpStream() {
		return upStream;
	}

	public void setUpStream(int upStream) {
		this.upStream = upStream;
	}

	public int getDownStream() {
		return downStream;
	}

	public void setDownStream(int downStream) {
		this.downStream = downStream;
	}
}
