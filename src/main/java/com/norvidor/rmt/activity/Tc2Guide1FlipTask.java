/*
 * Fires on the timer's own thread and hands each tick to Tc2Guide1FlipRunnable through
 * runOnUiThread, because views may only be changed on the UI thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class Tc2Guide1FlipTask extends TimerTask {
    final Tc2Guide1Activity activity;

    Tc2Guide1FlipTask(Tc2Guide1Activity tc2Guide1Activity) {
        super();
        activity = tc2Guide1Activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new Tc2Guide1FlipRunnable(this));
    }
}
