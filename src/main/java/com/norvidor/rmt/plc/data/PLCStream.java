package com.norvidor.rmt.plc.data;

public class PLCStream {

	private float ups;
	private float downs;

	public float getUps() {
		return ups;
	}

	public void setUps(float ups) {
		this.ups = ups;
	}

	public float getDowns() {
		return downs;
	}

	public void setDowns(float downs) {
		this.downs = downs;
	}
}
