/*
 * A timer task for step two of the guide that hands each tick to the UI thread as a
 * Tc1Guide2FlipRunnable.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class Tc1Guide2BlinkTask extends TimerTask {
    final Tc1Guide2Activity activity;
    
    Tc1Guide2BlinkTask(Tc1Guide2Activity context) {
        activity = context;
    }
    
    @Override
    public final void run() {
        activity.runOnUiThread(new Tc1Guide2FlipRunnable(this));
    }
}
