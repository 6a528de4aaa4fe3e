package com.norvidor.rmt.plc.data;

public class PLCTimerDelParam extends PLCBaseParam {

	private int num;

	public PLCTimerDelParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
