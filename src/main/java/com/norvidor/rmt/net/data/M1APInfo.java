package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class M1APInfo implements Serializable {

	private String ssid;
	private String psk;
	private int constatus;

	private static final long serialVersionUID = 1L;

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getPsk() {
		return psk;
	}

	public void setPsk(String psk) {
		this.psk = psk;
	}

	public int getConstatus() {
		return constatus;
	}

	public void setConstatus(int constatus) {
		this.constatus = constatus;
	}
}
