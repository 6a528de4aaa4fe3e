/*
 * Toggles the sensor's protect mode through setSensorProtect. Values 3 and 2 go to 0, 1 goes to 3,
 * and any other value, including 0, goes to 2.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorProtectClick extends DelayedClickListener {
	final S1SensorInfoActivity activity;

	S1SensorProtectClick(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		// Without sensorInfo nothing is sent.
		if (activity.sensorInfo != null) {
			if (activity.sensorInfo.getProtect() == 3) {
				S1SensorInfoActivity.setSensorProtect(activity, activity.sensorInfo.getIndex(), 0);
			} else if (activity.sensorInfo.getProtect() == 2) {
				S1SensorInfoActivity.setSensorProtect(activity, activity.sensorInfo.getIndex(), 0);
			} else if (activity.sensorInfo.getProtect() == 1) {
				S1SensorInfoActivity.setSensorProtect(activity, activity.sensorInfo.getIndex(), 3);
			} else {
				S1SensorInfoActivity.setSensorProtect(activity, activity.sensorInfo.getIndex(), 2);
			}
		}
	}
}
