/*
 * Opens S1EditSensorNameActivity for a result under request code 1, passing sensorInfo as
 * INTENT_ACTION. The reply returns to S1SensorInfoActivity's onActivityResult with that code.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorNameEditClick extends DelayedClickListener {
	final S1SensorInfoActivity activity;

	S1SensorNameEditClick(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_ACTION", activity.sensorInfo);
		intent.setClass(activity, S1EditSensorNameActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
