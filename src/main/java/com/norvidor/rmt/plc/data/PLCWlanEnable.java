package com.norvidor.rmt.plc.data;

import java.io.Serializable;

public class PLCWlanEnable extends PLCBaseResult implements Serializable {

	private int wl_en;

	private static final long serialVersionUID = 1L;

	public int getWl_en() {
		return wl_en;
	}

	public void setWl_en(int wl_en) {
		this.wl_en = wl_en;
	}
}
