package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class A1SetClickListener extends DelayedClickListener {
	final A1SetActivity activity;

	A1SetClickListener(A1SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		// Each click asks the device to invert its lock state.
		A1SetActivity.toggleDeviceLock(this.activity);
	}
}
