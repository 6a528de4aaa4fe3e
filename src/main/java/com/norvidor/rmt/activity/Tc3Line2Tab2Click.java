package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the button editor for index 2 when its switch name is clicked.
 */
final class Tc3Line2Tab2Click extends DelayedClickListener {
	final Tc3Line2Activity activity;

	Tc3Line2Tab2Click(Tc3Line2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		Tc3Line2Activity.openButtonEdit(activity, 2);
	}
}
