/*
 * Opens S1SensorMoreInfoActivity with sensorInfo as the INTENT_ACTION extra. It uses
 * startActivity, so unlike the name and device info screens it waits for no result.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorMoreInfoClick extends DelayedClickListener {
	final S1SensorInfoActivity activity;

	S1SensorMoreInfoClick(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_ACTION", activity.sensorInfo);
		intent.setClass(activity, S1SensorMoreInfoActivity.class);
		activity.startActivity(intent);
	}
}
