package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class AccountLoginDelayTask extends TimerTask {

	final AccountLoginAfterLoadingActivity	activity;
	
	AccountLoginDelayTask(AccountLoginAfterLoadingActivity accountloginafterloadingactivity) {
		activity = accountloginafterloadingactivity;
	}

	@Override
	public final void run() {
		// Runs on the Timer's background thread, not the UI thread.
		activity.sendDelayLoad();	
	}
}
