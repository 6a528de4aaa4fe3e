/*
 * Run on the UI thread by RefreshTimerTask, it asks the UDP controller for a quiet device refresh;
 * DeviceLoadCallback then applies the result.
 */
package com.norvidor.rmt.activity;

// Quietly refreshes the device state
final class RefreshRunnable2 implements Runnable {
    final RefreshTimerTask task;

    RefreshRunnable2(RefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.udpController.refreshHonyarSlQuiet(task.activity.device, new DeviceLoadCallback(this));
    }
}
