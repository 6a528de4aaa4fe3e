package com.norvidor.rmt.plc.data;

public class PLCVersionResult extends PLCBaseResult {

	private String version;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
