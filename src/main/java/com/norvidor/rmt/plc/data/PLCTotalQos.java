package com.norvidor.rmt.plc.data;

import java.io.Serializable;

public class PLCTotalQos extends PLCBaseResult implements Serializable {

	private int enable;
	private int upstream;
	private int downstream;

	private static final long serialVersionUID = 1L;

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getUpstream() {
		return upstream;
	}

	public void setUpstream(int upstream) {
		this.upstream = upstream;
	}

	public int getDownstream() {
		return downstream;
	}

	public void setDownstream(int downstream) {
		this.downstream = downstream;
	}
}
