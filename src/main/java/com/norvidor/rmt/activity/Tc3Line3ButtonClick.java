/*
 * Sends the switch command for a tapped button, using the view's tag, parsed as an integer, as the
 * command index.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class Tc3Line3ButtonClick implements View.OnClickListener {
	final Tc3Line3Activity activity;

	Tc3Line3ButtonClick(Tc3Line3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = Integer.parseInt(String.valueOf(v.getTag()));
		Tc3Line3Activity.sendSwitchCommand(activity, id);
	}

}
