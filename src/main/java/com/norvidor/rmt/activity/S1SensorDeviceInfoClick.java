/*
 * Opens S1SensorDeviceInfoActivity for a result under request code 2, passing sensorInfo as the
 * INTENT_ACTION extra. Intent.putExtra needs that object to be Serializable or Parcelable.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorDeviceInfoClick extends DelayedClickListener {
	final S1SensorInfoActivity activity;

	S1SensorDeviceInfoClick(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_ACTION", activity.sensorInfo);
		intent.setClass(activity, S1SensorDeviceInfoActivity.class);
		activity.startActivityForResult(intent, 2);
	}
}
