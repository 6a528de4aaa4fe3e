/*
 * A TimerTask that polls the device through DeyeDehumidifierActivity.queryState; a Timer runs it
 * on its own thread, not the UI thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class DeyeRefreshTimerTask extends TimerTask {

    final DeyeDehumidifierActivity activity;

    DeyeRefreshTimerTask(final DeyeDehumidifierActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void run() {
        DeyeDehumidifierActivity.queryState(activity);
    }
}
