package com.norvidor.rmt.net.data;

import java.util.List;

public class S1SensorHistoryInfoResult {

	private String time;
	private List<String> value;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<String> getValue() {
		return value;
	}

	public void setValue(List<String> value) {
		this.value = value;
	}
}
