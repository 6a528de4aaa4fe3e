package com.norvidor.rmt.net.data;

public class RmCurtainTypeParam {

	private int devtypeid;
	private int brandid;

	public int getDevtypeid() {
		return devtypeid;
	}

	public void setDevtypeid(int devtypeid) {
		this.devtypeid = devtypeid;
	}

	public int getBrandid() {
		return brandid;
	}

	public void setBrandid(int brandid) {
		this.brandid = brandid;
	}
}
