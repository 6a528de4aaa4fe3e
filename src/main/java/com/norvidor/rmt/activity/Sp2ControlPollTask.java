/*
 * Timer task that calls findNextTimer for the activity each time it runs, on the timer's own
 * thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class Sp2ControlPollTask extends TimerTask {
	
	final Sp2ControlActivity	activity;

	Sp2ControlPollTask(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Sp2ControlActivity.findNextTimer(activity);
	}
	
}
