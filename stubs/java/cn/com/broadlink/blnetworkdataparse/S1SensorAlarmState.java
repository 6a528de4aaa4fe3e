/* Stand-in for the device SDK's S1SensorAlarmState: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class S1SensorAlarmState implements Serializable {
	private int index;
	private int status;

	public int getIndex() {
		return index;
	}

	public int getStatus() {
		return status;
	}
}
