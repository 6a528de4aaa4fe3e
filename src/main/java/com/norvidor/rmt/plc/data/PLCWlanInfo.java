package com.norvidor.rmt.plc.data;

import java.io.Serializable;

public class PLCWlanInfo extends PLCBaseResult implements Serializable {

	private String ssid;
	private String password;
	private String secmode;
	private String wepbit;
	private String wepkeylen;

	private static final long serialVersionUID = 1L;

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSecmode() {
		return secmode;
	}

	public void setSecmode(String secmode) {
		this.secmode = secmode;
	}

	public String getWepbit() {
		return wepbit;
	}

	public void setWepbit(String wepbit) {
		this.wepbit = wepbit;
	}

	public String getWepkeylen() {
		return wepkeylen;
	}

	public void setWepkeylen(String wepkeylen) {
		this.wepkeylen = wepkeylen;
	}
}
