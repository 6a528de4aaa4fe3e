package com.norvidor.rmt.net.data;

public class WeixinQrCodeParam {

	private int deviceType;
	private String mac;
	private String token;
	private WeixinSubDev subdev;

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public WeixinSubDev getSubdev() {
		return subdev;
	}

	public void setSubdev(WeixinSubDev subdev) {
		this.subdev = subdev;
	}
}
