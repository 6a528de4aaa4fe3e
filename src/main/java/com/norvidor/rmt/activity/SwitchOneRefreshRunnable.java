package com.norvidor.rmt.activity;

/**
 * Runs queryState on the UI thread for one timer tick.
 */
final class SwitchOneRefreshRunnable implements Runnable {
	final SwitchOneRefreshTask task;
	
	SwitchOneRefreshRunnable(SwitchOneRefreshTask task){
		this.task = task;
	}

	@Override
	public void run() {
        HonyarSwitchOneActivity.queryState(task.activity);
	}

}
