/*
 * Click handler that runs a new SaveSensorUseTask, bound to this activity instance, only when
 * sensorInfo is set. Otherwise the click is ignored.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorDeviceRefreshClick extends DelayedClickListener {
	final S1SensorDeviceInfoActivity activity;

	S1SensorDeviceRefreshClick(S1SensorDeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		if (activity.sensorInfo != null) {
			activity.new SaveSensorUseTask().execute();
		}
	}
}
