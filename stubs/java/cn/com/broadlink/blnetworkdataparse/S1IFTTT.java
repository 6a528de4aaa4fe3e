/* Stand-in for the device SDK's S1IFTTT: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class S1IFTTT implements Serializable {
	private int index;
	private int id;

	public int getIndex() {
		return index;
	}

	public int getId() {
		return id;
	}
}
