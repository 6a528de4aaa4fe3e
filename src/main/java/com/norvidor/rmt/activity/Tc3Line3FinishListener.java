/*
 * Dialog button listener that closes the line-3 activity whichever button was pressed.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class Tc3Line3FinishListener implements AlertDialogs.ButtonListener {
	final Tc3Line3Activity activity;

	Tc3Line3FinishListener(Tc3Line3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {
		activity.finish();
	}
}
