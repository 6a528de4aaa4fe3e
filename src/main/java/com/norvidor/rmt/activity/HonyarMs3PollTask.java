/*
 * Timer task that asks the MS3 activity for a fresh device state on each tick through the static
 * requestRefresh method.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class HonyarMs3PollTask extends TimerTask {
    final HonyarMs3Activity activity;

    HonyarMs3PollTask(HonyarMs3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HonyarMs3Activity.requestRefresh(activity);
    }
}
