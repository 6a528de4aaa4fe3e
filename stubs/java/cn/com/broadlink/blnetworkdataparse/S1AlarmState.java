/* Stand-in for the device SDK's S1AlarmState: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.util.ArrayList;
import java.io.Serializable;

public class S1AlarmState implements Serializable {
	private ArrayList<S1SensorAlarmState> statusList;

	public ArrayList<S1SensorAlarmState> getStatusList() {
		return statusList;
	}
}
