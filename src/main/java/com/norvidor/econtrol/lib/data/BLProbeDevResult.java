/*
 * Result wrapper holding a list of probed device entries.
 */
package com.norvidor.econtrol.lib.data;

import java.util.ArrayList;
import java.util.List;

public class BLProbeDevResult extends BLBaseResult {
	/**
	 * Starts as an empty list, so it reads as non-null until setList is given null.
	 */
	private List<BLProbeDevInfo> list = new ArrayList<BLProbeDevInfo>();

	public List<BLProbeDevInfo> getList() {
		return list;
	}

	public void setList(List<BLProbeDevInfo> list) {
		this.list = list;
	}

}
