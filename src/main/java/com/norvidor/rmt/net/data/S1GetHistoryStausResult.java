/*
 * Response with a list of S1SensorHistoryInfoResult entries, null until setList stores one.
 */
package com.norvidor.rmt.net.data;

import java.util.List;

public class S1GetHistoryStausResult extends HttpBaseResult{
	
	private List<S1SensorHistoryInfoResult> list;

	public List<S1SensorHistoryInfoResult> getList() {
		return list;
	}

	public void setList(List<S1SensorHistoryInfoResult> list) {
		this.list = list;
	}
	
	

}
