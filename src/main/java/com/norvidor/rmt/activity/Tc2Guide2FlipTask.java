/*
 * Fires on the timer thread and posts each tick to Tc2Guide2FlipRunnable through runOnUiThread, so
 * the image swap happens on the UI thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class Tc2Guide2FlipTask extends TimerTask {
    final Tc2Guide2Activity activity;

    Tc2Guide2FlipTask(Tc2Guide2Activity tc2Guide2Activity) {
        super();
        activity = tc2Guide2Activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new Tc2Guide2FlipRunnable(this));
    }

}
