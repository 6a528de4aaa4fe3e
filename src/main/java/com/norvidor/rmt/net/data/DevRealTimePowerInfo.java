package com.norvidor.rmt.net.data;

public class DevRealTimePowerInfo {

	private String did;
	private float[] powers;

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public float[] getPowers() {
		return powers;
	}

	public void setPowers(float[] powers) {
		this.powers = powers;
	}
}
