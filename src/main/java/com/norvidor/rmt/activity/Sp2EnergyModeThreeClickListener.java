/*
 * Switches the energy menu to tab 3 when tapped; a tap while tab 3 is already shown does nothing,
 * so showTab runs only on a real change.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class Sp2EnergyModeThreeClickListener extends DelayedClickListener {

	final Sp2EnergyMenuActitivty	activity;

	Sp2EnergyModeThreeClickListener(Sp2EnergyMenuActitivty activity) {

		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {

		if (activity.currentTab != 3) {
			activity.showTab(3);
		}
	}
	
}
