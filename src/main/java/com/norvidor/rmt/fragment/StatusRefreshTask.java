/*
 * TimerTask that calls the control fragment's refreshDeviceState each time it fires, on the
 * timer's background thread rather than the UI thread.
 */
package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class StatusRefreshTask extends TimerTask {
    final SpMiniControlFragment fragment;

    StatusRefreshTask(SpMiniControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void run() {
        SpMiniControlFragment.refreshDeviceState(fragment);
    }
}
