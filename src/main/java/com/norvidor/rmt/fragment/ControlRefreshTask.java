/*
 * A timer task that, each time it runs on the timer's thread, asks the control fragment to refresh
 * the device state through its static helper.
 */
package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class ControlRefreshTask extends TimerTask {
    final SpMiniV2ControlFragment fragment;

    ControlRefreshTask(final SpMiniV2ControlFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SpMiniV2ControlFragment.refreshDeviceState(fragment);
    }
}
