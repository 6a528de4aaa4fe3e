package com.norvidor.rmt.plc.data;

import java.io.Serializable;

public class PLCWanInfo extends PLCBaseResult implements Serializable {

	private String mode;
	private String connect;
	private String ip;
	private String mask;
	private String gateway;
	private String dns0;
	private String dns1;
	private String pppuser;
	private String pppwd;

	private static final long serialVersionUID = 1L;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getConnect() {
		return connect;
	}

	public void setConnect(String connect) {
		this.connect = connect;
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

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getDns0() {
		return dns0;
	}

	public void setDns0(String dns0) {
		this.dns0 = dns0;
	}

	public String getDns1() {
		return dns1;
	}

	public void setDns1(String dns1) {
		this.dns1 = dns1;
	}

	public String getPppuser() {
		return pppuser;
	}

	public void setPppuser(String pppuser) {
		this.pppuser = pppuser;
	}

	public String getPppwd() {
		return pppwd;
	}

	public void setPppwd(String pppwd) {
		this.pppwd = pppwd;
	}
}
