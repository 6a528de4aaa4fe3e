/*
 * Click handler whose doOnClick does nothing, though it still holds the S1SensorInfoActivity it
 * was built for.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorEmptyClick extends DelayedClickListener {
	final S1SensorInfoActivity activity;

	S1SensorEmptyClick(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
	}
}
