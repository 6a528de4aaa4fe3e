/*
 * Delegates the button click to the static SelectM1Activity.showOrderNameDialog with this
 * activity, so naming and saving the M1 command starts from this button.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SelectM1RefreshClickListener extends DelayedClickListener {

	final SelectM1Activity activity;

	SelectM1RefreshClickListener(SelectM1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View v) {
		// Save asks for the command name in SelectM1Activity.showOrderNameDialog.
		SelectM1Activity.showOrderNameDialog(activity);
	}
}
