/*
 * Timer task that hands each blink tick to the UI thread as a HonyarMs3BlinkRunnable, because
 * Android views may only be changed there.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class HonyarMs3BlinkTask extends TimerTask {
    final HonyarMs3Activity activity;
    boolean flashOn = true;

    HonyarMs3BlinkTask(HonyarMs3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new HonyarMs3BlinkRunnable(this));
    }
}
