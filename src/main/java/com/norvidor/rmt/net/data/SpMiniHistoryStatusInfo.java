package com.norvidor.rmt.net.data;

public class SpMiniHistoryStatusInfo {

	private String time;
	private String task;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTask() {
		return task;
	}

	public void setTask(String task) {
		this.task = task;
	}
}
