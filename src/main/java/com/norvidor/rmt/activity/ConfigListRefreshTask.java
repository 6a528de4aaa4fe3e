package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class ConfigListRefreshTask extends TimerTask {
    final ConfigNewDeviceListActivity activity;

    ConfigListRefreshTask(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer's background thread; the list the adapter reads is refreshed on the
        // UI thread.
        this.activity.runOnUiThread(this.activity::refreshNewDevices);
    }
}
