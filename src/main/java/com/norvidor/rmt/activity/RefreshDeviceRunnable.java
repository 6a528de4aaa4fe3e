/*
 * On the UI thread, requests a quiet refresh of the activity's device, with RefreshDeviceCallback
 * receiving the updated device.
 */
package com.norvidor.rmt.activity;

final class RefreshDeviceRunnable implements Runnable {

    RefreshDeviceRunnable(RefreshTimerTask2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.udpController.refreshHonyarSlQuiet(owner.activity.device, new RefreshDeviceCallback(this));
    }

    final RefreshTimerTask2 owner;
}
