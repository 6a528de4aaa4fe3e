package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class XiaMiRankTypeInfo {

	private String name;
	/** An ArrayList: the rank fragment passes it on as a Parcelable ArrayList. */
	private List<XiaMiRankInfo> ranks = new ArrayList<XiaMiRankInfo>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<XiaMiRankInfo> getRanks() {
		return ranks;
	}

	public void setRanks(List<XiaMiRankInfo> ranks) {
		this.ranks = ranks;
	}
}
