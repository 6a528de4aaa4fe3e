package com.norvidor.rmt.activity;

import java.util.TimerTask;

/**
 * Polls the PLC runtime each time the timer fires, on the timer thread.
 */
final class StatusRefreshTask extends TimerTask {
    final PlcHomeActivity activity;

    StatusRefreshTask(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlcHomeActivity.refreshRuntime(this.activity);
    }
}
