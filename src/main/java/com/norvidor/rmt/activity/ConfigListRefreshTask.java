package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class ConfigListRefreshTask extends TimerTask {
    final ConfigNewDeviceListActivity activity;

    ConfigListRefreshTask(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer's background thread, not the UI thread.
        this.activity.refreshNewDevices();
    }
}
