/*
 * Runs one UI-thread tick of the verify-code countdown. It decrements the shared counter, shows
 * the new value in the hint, and resets the countdown when the counter reaches zero. Starting from
 * 60, the 60th tick triggers the reset.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class CountdownTickRunnable implements Runnable {

    final CountdownTimerTask parent;

    CountdownTickRunnable(final CountdownTimerTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.countdownSeconds -= 1;
        parent.activity.timeHintView.setText(parent.activity.getString(R.string.str_account_signup_waiting_for_verify_code,
                parent.activity.countdownSeconds));
        if (parent.activity.countdownSeconds == 0) {
            parent.activity.resetCountdown();
        }
    }
}
