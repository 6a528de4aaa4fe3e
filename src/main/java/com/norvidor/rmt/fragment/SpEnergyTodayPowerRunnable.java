/*
 * Runnable that writes the fragment's current power into its text view with a W suffix, so 35
 * becomes 35W.
 */
package com.norvidor.rmt.fragment;

final class SpEnergyTodayPowerRunnable implements Runnable {

	final SpEnergyTodayFragment fragment;

	SpEnergyTodayPowerRunnable(SpEnergyTodayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		this.fragment.powerValueText.setText(this.fragment.currentPower+"W");
	}

}
