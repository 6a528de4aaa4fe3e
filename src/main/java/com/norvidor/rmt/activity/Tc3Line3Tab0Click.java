package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the button editor for index 0 when its switch name is clicked.
 */
final class Tc3Line3Tab0Click extends DelayedClickListener {
	final Tc3Line3Activity activity;

	Tc3Line3Tab0Click(Tc3Line3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		Tc3Line3Activity.openButtonEdit(activity, 0);
	}
}
