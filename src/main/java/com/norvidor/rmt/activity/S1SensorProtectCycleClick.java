/*
 * Chooses the next protect value for setSensorProtect from the current one. 3 goes to 2, 1 goes to
 * 0, and 0 or any other value goes to 3.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorProtectCycleClick extends DelayedClickListener {
	final S1SensorInfoActivity activity;

	S1SensorProtectCycleClick(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		// Without sensorInfo nothing is sent.
		if (activity.sensorInfo != null) {
			if (activity.sensorInfo.getProtect() == 3) {
				S1SensorInfoActivity.setSensorProtect(activity, activity.sensorInfo.getIndex(), 2);
			} else if (activity.sensorInfo.getProtect() == 1) {
				S1SensorInfoActivity.setSensorProtect(activity, activity.sensorInfo.getIndex(), 0);
			} else if (activity.sensorInfo.getProtect() == 0) {
				S1SensorInfoActivity.setSensorProtect(activity, activity.sensorInfo.getIndex(), 3);
			} else {
				S1SensorInfoActivity.setSensorProtect(activity, activity.sensorInfo.getIndex(), 3);
			}
		}
	}
}
