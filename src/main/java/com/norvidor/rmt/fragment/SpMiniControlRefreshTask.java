/*
 * Timer task that runs the fragment's findNextTask, catching every exception so a failure does not
 * end the Timer's thread.
 */
package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class SpMiniControlRefreshTask extends TimerTask {

	SpMiniControlRefreshTask(SpMiniControlFragment fragment) {
		this.fragment = fragment;
	}

	final SpMiniControlFragment fragment;

	@Override
	public final void run() {
		try {
			SpMiniControlFragment.findNextTask(this.fragment);
		} catch (Exception e) {

		}
	}
}
