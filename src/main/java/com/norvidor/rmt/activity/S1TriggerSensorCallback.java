/*
 * Sensor-info callback that appends each non-null cloud sensor info to cloudSensorInfos in the
 * order results arrive, dropping null results.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;

final class S1TriggerSensorCallback
implements
S1SensorUnit.SensorInfoCallback {
final S1SelectTriggerActivity activity;

S1TriggerSensorCallback(S1SelectTriggerActivity activity) {
	this.activity = activity;
}

@Override
public void onSensorInfo(S1CloudSensorInfo sensorInfo) {
	if (sensorInfo != null) {
		activity.cloudSensorInfos.add(sensorInfo);
	}
}
}
