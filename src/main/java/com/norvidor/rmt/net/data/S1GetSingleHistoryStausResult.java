package com.norvidor.rmt.net.data;

import java.util.List;

public class S1GetSingleHistoryStausResult extends HttpBaseResult {

	private List<S1SingleSensorHistoryInfoResult> list;

	public List<S1SingleSensorHistoryInfoResult> getList() {
		return list;
	}

	public void setList(List<S1SingleSensorHistoryInfoResult> list) {
		this.list = list;
	}
}
