/*
 * One tick of the verify code countdown: it lowers countdownSeconds by one, shows the new count in
 * timeHintView and resets the countdown at zero.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class VerifyCodeCountdown implements Runnable {

    final VerifyCodeTimerTask holder;

    VerifyCodeCountdown(VerifyCodeTimerTask verifyCodeTimerHolder) {
        holder = verifyCodeTimerHolder;
    }

    @Override
    public final void run() {
        holder.activity.countdownSeconds = holder.activity.countdownSeconds - 1;
        holder.activity.timeHintView.setText(holder.activity.getString(R.string.str_account_signup_waiting_for_verify_code, new Object[] {
            Integer.valueOf(holder.activity.countdownSeconds)
        }));
        // Only an exact zero triggers resetCountdown; for example, 1 becomes 0, the 0 is shown,
        // and then the reset runs.
        if(holder.activity.countdownSeconds == 0) {
            holder.activity.resetCountdown();
        }
    }
}
