/*
 * Runnable that calls updateSwitchButton on the activity each time it is run.
 */
package com.norvidor.rmt.activity;

final class Sp2ControlRefreshRunnable implements Runnable {

	final Sp2ControlActivity	activity;

	Sp2ControlRefreshRunnable(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		activity.updateSwitchButton();
	}

}
