package com.norvidor.rmt.net.data;

public class RmCurtainUrlParam {

	private int devtypeid;
	private int brandid;
	private String version;
	private int versionid;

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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getVersionid() {
		return versionid;
	}

	public void setVersionid(int versionid) {
		this.versionid = versionid;
	}
}
