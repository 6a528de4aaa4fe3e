package com.norvidor.rmt.net.data;

public class M1QueryAlarmResult {

	private String command;
	private String[] map;

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String[] getMap() {
		return map;
	}

	public void setMap(String[] map) {
		this.map = map;
	}
}
