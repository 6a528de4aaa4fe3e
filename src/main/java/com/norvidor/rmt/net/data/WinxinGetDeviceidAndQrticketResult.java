package com.norvidor.rmt.net.data;

public class WinxinGetDeviceidAndQrticketResult {

	private String qrticket;
	private String deviceid;

	public String getQrticket() {
		return qrticket;
	}

	public void setQrticket(String qrticket) {
		this.qrticket = qrticket;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
}
