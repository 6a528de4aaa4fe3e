/* Stand-in for the device SDK's S1AlarmNoticeTime: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class S1AlarmNoticeTime implements Serializable {
	private int disable;
	private int period;

	public int getDisable() {
		return disable;
	}

	public int getPeriod() {
		return period;
	}

	public void setDisable(int disable) {
		this.disable = disable;
	}

	public void setPeriod(int period) {
		this.period = period;
	}
}
