package com.norvidor.rmt.net.data;

import java.util.List;

public class SpMiniHistoryStatusResult extends HttpBaseResult {

	private List<SpMiniHistoryStatusInfo> list;

	public List<SpMiniHistoryStatusInfo> getList() {
		return list;
	}

	public void setList(List<SpMiniHistoryStatusInfo> list) {
		this.list = list;
	}
}
