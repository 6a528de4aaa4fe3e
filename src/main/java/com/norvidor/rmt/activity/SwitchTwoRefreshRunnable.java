/*
 * Runs on the UI thread for one tick of SwitchTwoRefreshTask and asks the activity to query the
 * device state.
 */
package com.norvidor.rmt.activity;

final class SwitchTwoRefreshRunnable implements Runnable {
	final SwitchTwoRefreshTask task;
	
	SwitchTwoRefreshRunnable(SwitchTwoRefreshTask task){
		this.task = task;
	}

	@Override
	public void run() {
	    task.activity.queryDeviceState();
	}
	

}
