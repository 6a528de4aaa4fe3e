package com.norvidor.rmt.plc.data;

public class PLCRuntime {

	private String runtime;

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}
}
