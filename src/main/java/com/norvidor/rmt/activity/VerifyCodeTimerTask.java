/*
 * Runs on the java.util.Timer thread and posts VerifyCodeCountdown to the UI thread, where views
 * may be changed.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class VerifyCodeTimerTask extends TimerTask {
    final AccountForgotPasswordVerifyCodeActivity activity;

    VerifyCodeTimerTask(AccountForgotPasswordVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new VerifyCodeCountdown(this));
    }
}
