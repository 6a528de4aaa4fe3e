/*
 * Replaces cloudSubSensors with the cloud sensor list after excludeMasterSensors filters it, then
 * refreshes the adapter. A null cloud result keeps the old list on screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;

final class S1SensorMoreInfoCloudCallback implements S1SensorUnit.SensorInfoCallback {
	final S1SensorMoreInfoActivity activity;

	S1SensorMoreInfoCloudCallback(S1SensorMoreInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSensorInfo(S1CloudSensorInfo cloudInfo) {
		if (cloudInfo != null) {
			activity.cloudSubSensors.clear();
			activity.cloudSubSensors.addAll(S1SensorMoreInfoActivity.excludeMasterSensors(cloudInfo.getSensor()));
			activity.adapter.notifyDataSetChanged();
		}
	}
}
