/*
 * Toggles the switch when tapped, but ignores taps while the userOperating flag is set;
 * Sp2SwitchStateCallback sets that flag between onStart and onResult.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class Sp2PowerSwitchClickListener implements View.OnClickListener {
	
	final Sp2ControlActivity	activity;

	Sp2PowerSwitchClickListener(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (!activity.userOperating) {
			Sp2ControlActivity.toggleSwitch(activity);
		}
	}
	
}
