/* Stand-in for the device SDK's S1SensorUseInfo: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class S1SensorUseInfo implements Serializable {
	private int index;
	private int use;
	private int apply;

	public void setIndex(int index) {
		this.index = index;
	}

	public void setUse(int use) {
		this.use = use;
	}

	public void setApply(int apply) {
		this.apply = apply;
	}
}
