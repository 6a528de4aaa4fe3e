package com.norvidor.rmt.net.data;

import java.util.List;

public class M1BindSourceResult {

	private String command;
	private List<BindSoureInfo> map;

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public List<BindSoureInfo> getMap() {
		return map;
	}

	public void setMap(List<BindSoureInfo> map) {
		this.map = map;
	}
}
