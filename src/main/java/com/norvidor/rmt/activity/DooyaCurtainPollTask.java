/*
 * Timer job that asks the curtain activity to query device state each time the timer fires.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class DooyaCurtainPollTask extends TimerTask {
    final DooyaCurtainActivity activity;

    DooyaCurtainPollTask(final DooyaCurtainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        DooyaCurtainActivity.queryState(this.activity);
    }
}
