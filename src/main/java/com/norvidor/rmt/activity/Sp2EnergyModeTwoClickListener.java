/*
 * Switches the energy menu to tab 2 when tapped; a tap while tab 2 is already shown does nothing,
 * so showTab runs only on a real change.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class Sp2EnergyModeTwoClickListener extends DelayedClickListener {

	final Sp2EnergyMenuActitivty	activity;

	Sp2EnergyModeTwoClickListener(Sp2EnergyMenuActitivty activity) {

		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {

		if (activity.currentTab != 2) {
			activity.showTab(2);
		}
	}
	
}
