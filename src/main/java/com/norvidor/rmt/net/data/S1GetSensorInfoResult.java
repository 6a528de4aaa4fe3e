package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Response listing S1CloudSensorInfo devices; the list starts empty, and the setter stores
 * whatever reference it is given.
 */
public class S1GetSensorInfoResult extends HttpBaseResult{

	private List<S1CloudSensorInfo> list = new ArrayList<S1CloudSensorInfo>();

	public List<S1CloudSensorInfo> getList() {
		return list;
	}

	public void setList(List<S1CloudSensorInfo> list) {
		this.list = list;
	}
	
}
