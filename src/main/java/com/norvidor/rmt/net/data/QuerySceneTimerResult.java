/*
 * Response listing CloudSceneTimerInfo entries; the list starts empty, and the setter stores
 * whatever reference it receives.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class QuerySceneTimerResult extends HttpBaseResult {

	private List<CloudSceneTimerInfo> list = new ArrayList<CloudSceneTimerInfo>();

	public List<CloudSceneTimerInfo> getList() {
		return list;
	}

	public void setList(List<CloudSceneTimerInfo> list) {
		this.list = list;
	}
	
}
