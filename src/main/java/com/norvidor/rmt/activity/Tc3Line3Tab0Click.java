package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Selects tab 0 of the owning activity when clicked.
 */
final class Tc3Line3Tab0Click extends DelayedClickListener {
	final Tc3Line3Activity activity;

	Tc3Line3Tab0Click(Tc3Line3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		activity.selectTab(0);
	}
}
