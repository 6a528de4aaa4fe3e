package com.norvidor.rmt.net.data;

public class S1SingleSensorHistoryInfoResult {

	private String time;
	private String value;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
