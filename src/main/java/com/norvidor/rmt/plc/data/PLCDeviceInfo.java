package com.norvidor.rmt.plc.data;

import java.io.Serializable;

public class PLCDeviceInfo implements Serializable {

	private String m;
	private String n;
	private String i;
	private int o;
	private String devicename;
	private boolean PLC;

	private static final long serialVersionUID = 1L;

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

	public String getI() {
		return i;
	}

	public void setI(String i) {
		this.i = i;
	}

	public int getO() {
		return o;
	}

	public void setO(int o) {
		this.o = o;
	}

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public boolean isPLC() {
		return PLC;
	}

	public void setPLC(boolean PLC) {
		this.PLC = PLC;
	}
}
