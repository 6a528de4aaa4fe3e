package com.norvidor.rmt.view;

import java.util.TimerTask;

final class GestureControlTimerTask extends TimerTask {
	final GestureControlView owner;
	
	GestureControlTimerTask(GestureControlView owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// This runs on the Timer's thread, not the UI thread.
		if (owner.listener != null) {
			owner.listener.onTimer();
		}
	}
}
