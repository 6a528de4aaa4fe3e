/*
 * Timer task that calls requestCurrentPower for the activity on every run, on the timer's own
 * thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class Sp2ControlTimerTask extends TimerTask {

	final Sp2ControlActivity	activity;

	Sp2ControlTimerTask(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Sp2ControlActivity.requestCurrentPower(activity);
	}

}
