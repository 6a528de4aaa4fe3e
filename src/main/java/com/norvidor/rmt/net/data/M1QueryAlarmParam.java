/*
 * Request body whose command defaults to "alarm-query"; setCommand can replace it.
 */
package com.norvidor.rmt.net.data;

public class M1QueryAlarmParam {

	private String command = "alarm-query";

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}
	
	
}
