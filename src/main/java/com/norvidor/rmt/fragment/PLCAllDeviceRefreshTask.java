/*
 * Timer task that runs the fragment's static loadPlcDevices each time it fires. It runs on the
 * Timer's background thread, not the UI thread.
 */
package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class PLCAllDeviceRefreshTask extends TimerTask {
  final PLCAllDeviceFragment fragment;

    PLCAllDeviceRefreshTask(PLCAllDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PLCAllDeviceFragment.loadPlcDevices(fragment);
    }
}
