package com.norvidor.rmt.net.data;

public class WinxinGetDeviceidAndQrticketResult {

	private String qrticket;

	public String getQrticket() {
		return qrticket;
	}

	public void setQrticket(String qrticket) {
		this.qrticket = qrticket;
	}
}
