/*
 * Timer task that calls refreshDeviceStateSync for the activity on every run, on the timer's own
 * thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class Sp2ControlStatusTask extends TimerTask {

	final Sp2ControlActivity	activity;

	Sp2ControlStatusTask(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Sp2ControlActivity.refreshDeviceStateSync(activity);
	}

}
