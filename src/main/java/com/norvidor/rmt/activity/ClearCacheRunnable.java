package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.ServerTimeSync;

final class ClearCacheRunnable implements Runnable {
    final ControlCallback callback;

    ClearCacheRunnable(ControlCallback controlcallback) {
        callback = controlcallback;
    }

    @Override
    public final void run() {
        new ServerTimeSync();
        // Runs on the thread ControlCallback starts, away from the UI thread.
        ServerTimeSync.syncServerTime();
    }
}
