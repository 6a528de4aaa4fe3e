/* Stand-in for the device SDK's S1SensorDelayInfo: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class S1SensorDelayInfo implements Serializable {
	private int[] delays;

	public int[] getDelays() {
		return delays;
	}
}
