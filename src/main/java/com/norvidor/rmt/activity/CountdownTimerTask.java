/*
 * Timer callback that hands each tick to the UI thread. A TimerTask runs on the timer's own
 * thread, and views may only be changed on the main thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {

    final AccountPhoneNumVerifyActivity activity;

    CountdownTimerTask(final AccountPhoneNumVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new CountdownTickRunnable(this));
    }

}
