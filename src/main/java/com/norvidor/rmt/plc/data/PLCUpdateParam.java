package com.norvidor.rmt.plc.data;

public class PLCUpdateParam extends PLCBaseParam {

	private String server;

	public PLCUpdateParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}
}
