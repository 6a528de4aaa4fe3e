/*
 * Runs the activity's refreshPowerImage; as a Runnable it can be queued on any thread or handler.
 */
package com.norvidor.rmt.activity;

final class Switch1RefreshRunnable implements Runnable {
	final NewSwitch1Activity activity;

	Switch1RefreshRunnable(NewSwitch1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.refreshPowerImage();
	}
}
