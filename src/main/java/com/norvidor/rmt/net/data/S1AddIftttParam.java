package com.norvidor.rmt.net.data;

import android.content.Context;

public class S1AddIftttParam extends S1BaseHeader {

	private String deviceid;

	public S1AddIftttParam(Context context) {
		super(context);
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
}
