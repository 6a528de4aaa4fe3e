/*
 * Each timer tick posts a CountdownTicker, built from this task, to the activity's UI thread,
 * because TimerTask.run executes on the timer's own thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class AccountVerifyCodeTimerTask extends TimerTask {

	final AccountForgotPasswordVerifyCodeActivity activity;

	AccountVerifyCodeTimerTask(AccountForgotPasswordVerifyCodeActivity af) {
		activity = af;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new CountdownTicker(this));
	}
}
