/*
 * Timer task that asks the fragment to query the current power each time the timer fires.
 */
package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class SpEnergyTodayRefreshTask extends TimerTask {

	final SpEnergyTodayFragment fragment;

	SpEnergyTodayRefreshTask(SpEnergyTodayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		SpEnergyTodayFragment.queryCurrentPower(this.fragment);
	}

}
