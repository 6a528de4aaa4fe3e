/* Stand-in for the device SDK's S1IFTTT (a hub rule: its index on the hub and its id as hex): a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class S1IFTTT implements Serializable {
	private int index;
	private String id;

	public int getIndex() {
		return index;
	}

	public String getId() {
		return id;
	}
}
