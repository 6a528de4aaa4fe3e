/*
 * Runs on its own thread, started by ControlCallback, and calls ServerTimeSync to sync the server
 * time away from the UI thread.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.ServerTimeSync;

final class ClearCacheRunnable implements Runnable {
    final ControlCallback callback;

    ClearCacheRunnable(ControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        new ServerTimeSync();
        ServerTimeSync.syncServerTime();
    }
}
