/*
 * Timer task that asks the owning device list fragment to reclassify its devices each time it
 * fires, on the timer's own thread.
 */
package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class DeviceListRefreshTask extends TimerTask {
    final DeviceListFragment fragment;

    DeviceListRefreshTask(DeviceListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.classifyDevices();
    }
}
