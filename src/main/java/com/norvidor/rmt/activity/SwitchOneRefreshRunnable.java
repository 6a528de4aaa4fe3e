package com.norvidor.rmt.activity;

/**
 * Runs queryDeviceState on the UI thread for one timer tick.
 */
final class SwitchOneRefreshRunnable implements Runnable {
	final SwitchOneRefreshTask task;
	
	SwitchOneRefreshRunnable(SwitchOneRefreshTask task){
		this.task = task;
	}

	@Override
	public void run() {
        task.activity.queryDeviceState();
	}

}
