package com.norvidor.rmt.plc.data;

public class PLCWanType extends PLCBaseResult {

	private String wantype;

	public String getWantype() {
		return wantype;
	}

	public void setWantype(String wantype) {
		this.wantype = wantype;
	}
}
