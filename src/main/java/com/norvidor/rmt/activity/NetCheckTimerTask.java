package com.norvidor.rmt.activity;

import java.util.TimerTask;

/**
 * Polls the connected devices from the Timer's own thread, not the UI thread.
 */
final class NetCheckTimerTask extends TimerTask {
    final PlcHomeActivity activity;

    NetCheckTimerTask(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.getConnectedDevices();
    }
}
