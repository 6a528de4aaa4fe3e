package com.norvidor.rmt.plc.data;

public class PLCSetTimeParam extends PLCBaseParam {

	private int enable;
	private String time;
	private String zone;
	private int zoneIndx;
	private String zoneName;

	public PLCSetTimeParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public int getZoneIndx() {
		return zoneIndx;
	}

	public void setZoneIndx(int zoneIndx) {
		this.zoneIndx = zoneIndx;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
}
