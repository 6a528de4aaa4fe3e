/*
 * Holds a list of XiaMiCollectInfo entries that starts as an empty ArrayList, so it reads as
 * empty, not null, until setCollects replaces it.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class XiaoMiCollectListInfo {
	private List<XiaMiCollectInfo> collects = new ArrayList<XiaMiCollectInfo>();

	public List<XiaMiCollectInfo> getCollects() {
		return collects;
	}

	public void setCollects(List<XiaMiCollectInfo> collects) {
		this.collects = collects;
	}

}
