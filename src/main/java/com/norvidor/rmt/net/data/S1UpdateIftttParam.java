package com.norvidor.rmt.net.data;

import android.content.Context;

public class S1UpdateIftttParam extends S1BaseHeader {

	private String deviceid;
	private byte[] md5;

	public S1UpdateIftttParam(Context context) {
		super(context);
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public byte[] getMd5() {
		return md5;
	}

	public void setMd5(byte[] md5) {
		this.md5 = md5;
	}
}
