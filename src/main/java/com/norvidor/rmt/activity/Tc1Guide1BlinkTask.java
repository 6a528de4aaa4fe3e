/*
 * A timer task that posts a Tc1Guide1BlinkRunnable to the UI thread on each tick, because the
 * image view may only be changed there.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class Tc1Guide1BlinkTask extends TimerTask {
    final Tc1Guide1Activity activity;

    Tc1Guide1BlinkTask(Tc1Guide1Activity context) {
        activity = context;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new Tc1Guide1BlinkRunnable(this));
    }
}
