/*
 * Runnable that counts the owner activity's countdown down by one per run and shows the remaining
 * count in timeHintView.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class CountdownTicker implements Runnable {
	final AccountVerifyCodeTimerTask owner;

	CountdownTicker(AccountVerifyCodeTimerTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.countdownSeconds--;
		owner.activity.timeHintView.setText(owner.activity.getString(R.string.str_account_waiting_for_email_pin_code, owner.activity.countdownSeconds));
		// Only an exact 0 calls resetCountdown, so a count that starts at 0 or below keeps
		// falling.
		if (owner.activity.countdownSeconds == 0) {
			owner.activity.resetCountdown();
		}
	}
}
