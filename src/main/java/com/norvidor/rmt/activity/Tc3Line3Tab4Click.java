package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the button editor for index 4 when its switch name is clicked.
 */
final class Tc3Line3Tab4Click extends DelayedClickListener {
	final Tc3Line3Activity activity;

	Tc3Line3Tab4Click(Tc3Line3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		Tc3Line3Activity.openButtonEdit(activity, 4);
	}
}
