package com.norvidor.rmt.plc.data;

import java.io.Serializable;

public class PLCPowerResult extends PLCBaseResult implements Serializable {

	private int power;

	private static final long serialVersionUID = 1L;

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}
}
