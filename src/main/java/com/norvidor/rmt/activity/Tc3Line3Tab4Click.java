package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Selects tab 4 of the owning activity when clicked.
 */
final class Tc3Line3Tab4Click extends DelayedClickListener {
	final Tc3Line3Activity activity;

	Tc3Line3Tab4Click(Tc3Line3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		activity.selectTab(4);
	}
}
