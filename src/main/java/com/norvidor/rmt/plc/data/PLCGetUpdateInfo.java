package com.norvidor.rmt.plc.data;

public class PLCGetUpdateInfo {

	private int status;
	private int percent;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}
}
