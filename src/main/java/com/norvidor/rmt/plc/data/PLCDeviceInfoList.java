package com.norvidor.rmt.plc.data;

import java.util.List;

public class PLCDeviceInfoList extends PLCBaseResult {

	private int group;
	private List<PLCDeviceInfo> list;

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public List<PLCDeviceInfo> getList() {
		return list;
	}

	public void setList(List<PLCDeviceInfo> list) {
		this.list = list;
	}
}
