/*
 * Fires on the timer thread and posts each tick to Tc3Guide2FlipRunnable through runOnUiThread, so
 * the image swap happens on the UI thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class Tc3Guide2FlipTask extends TimerTask {
    final Tc3Guide2Activity activity;

    Tc3Guide2FlipTask(Tc3Guide2Activity tc3Guide2Activity) {
        super();
        activity = tc3Guide2Activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new Tc3Guide2FlipRunnable(this));
    }
}
