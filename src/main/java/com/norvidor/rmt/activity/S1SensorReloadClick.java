package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorReloadClick extends DelayedClickListener {
	final S1SensorInfoActivity activity;

	S1SensorReloadClick(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		// Checks the cloud IFTTT tasks for this sensor, then deletes it.
		S1SensorInfoActivity.startDeleteTask(activity);
	}
}
