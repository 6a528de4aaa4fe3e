package com.norvidor.rmt.net.data;

public class M1BaseCommandParam {

	private String command;

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}
}
