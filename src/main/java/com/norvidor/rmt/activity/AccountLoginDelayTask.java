package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class AccountLoginDelayTask extends TimerTask {

	final AccountLoginAfterLoadingActivity	activity;
	
	AccountLoginDelayTask(AccountLoginAfterLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Disarms the double press to exit once its second press did not come in time.
		activity.exitPending = false;	
	}
}
