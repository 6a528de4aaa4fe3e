/*
 * Fires on the timer thread and posts each tick to Tc3Guide1FlipRunnable through runOnUiThread, so
 * the image swap happens on the UI thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class Tc3Guide1FlipTask extends TimerTask {
    final Tc3Guide1Activity activity;

    Tc3Guide1FlipTask(Tc3Guide1Activity tc3Guide1Activity) {
        super();
        activity = tc3Guide1Activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new Tc3Guide1FlipRunnable(this));
    }
}
