/* Stand-in for the device SDK's S1SensorProtect: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class S1SensorProtect implements Serializable {
	private int index;
	private int attr;

	public void setIndex(int index) {
		this.index = index;
	}

	public int getAttr() {
		return attr;
	}

	public void setAttr(int attr) {
		this.attr = attr;
	}
}
