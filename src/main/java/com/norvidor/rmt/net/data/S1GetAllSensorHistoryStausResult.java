/*
 * Response holding a list of S1AllSensorHistoryInfoResult entries; the list has no initializer and
 * is null until set.
 */
package com.norvidor.rmt.net.data;

import java.util.List;

public class S1GetAllSensorHistoryStausResult extends HttpBaseResult{

	private List<S1AllSensorHistoryInfoResult> list;

	public List<S1AllSensorHistoryInfoResult> getList() {
		return list;
	}

	public void setList(List<S1AllSensorHistoryInfoResult> list) {
		this.list = list;
	}
	
	
}
