package com.norvidor.rmt.view;

import java.util.TimerTask;

final class GestureControlTimerTask extends TimerTask {
	final GestureControlView owner;
	
	GestureControlTimerTask(GestureControlView owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// A held, unmoved finger reports idle on each tick. This runs on the Timer's thread, not the UI thread.
		if (owner.listener != null) {
			owner.listener.onGestureIdle();
		}
	}
}
