package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Selects tab 2 of the owning activity when clicked.
 */
final class Tc3Line2Tab2Click extends DelayedClickListener {
	final Tc3Line2Activity activity;

	Tc3Line2Tab2Click(Tc3Line2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		activity.selectTab(2);
	}
}
