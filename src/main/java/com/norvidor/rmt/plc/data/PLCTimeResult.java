package com.norvidor.rmt.plc.data;

import java.io.Serializable;

public class PLCTimeResult extends PLCBaseResult implements Serializable {

	private int enable;
	private String time;
	private String zone;
	private int zoneIdx;
	private String zoneName;

	private static final long serialVersionUID = 1L;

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

	public int getZoneIdx() {
		return zoneIdx;
	}

	public void setZoneIdx(int zoneIdx) {
		this.zoneIdx = zoneIdx;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
}
