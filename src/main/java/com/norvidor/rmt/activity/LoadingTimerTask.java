/*
 * Timer task that moves the loading screen on by calling LoadingActivity.toNextActivity with its
 * activity when the timer fires.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class LoadingTimerTask extends TimerTask {
    final LoadingActivity activity;

    LoadingTimerTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoadingActivity.toNextActivity(this.activity);
    }
}
