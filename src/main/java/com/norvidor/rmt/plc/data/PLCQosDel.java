package com.norvidor.rmt.plc.data;

public class PLCQosDel extends PLCBaseParam {

	private int num;

	public PLCQosDel(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
