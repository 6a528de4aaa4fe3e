/*
 * Click handler that opens S1PartsBeUsedActivity, with no extras, for a result under request code
 * 1. The reply comes back to S1SensorDeviceInfoActivity's onActivityResult.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorDeviceUsedPartsClick extends DelayedClickListener {
	final S1SensorDeviceInfoActivity activity;

	S1SensorDeviceUsedPartsClick(S1SensorDeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, S1PartsBeUsedActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
