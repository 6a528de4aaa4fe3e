/*
 * Background job that asks ServerTimeSync to sync with server time; ControlResultCallback starts
 * it on a new thread after a successful control.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.ServerTimeSync;

final class ControlRefreshRunnable implements Runnable {

    ControlRefreshRunnable(ControlResultCallback owner) {
        this.owner=owner;
    }

    @Override
    public final void run() {
        new ServerTimeSync();
        ServerTimeSync.syncServerTime();
    }

    final ControlResultCallback owner;
}
