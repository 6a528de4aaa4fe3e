/*
 * Dialog button listener that closes the line-2 activity whichever button was pressed.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class Tc3Line2FinishListener2 implements AlertDialogs.ButtonListener {
	final Tc3Line2Activity activity;

	Tc3Line2FinishListener2(Tc3Line2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {
		activity.finish();
	}
}
