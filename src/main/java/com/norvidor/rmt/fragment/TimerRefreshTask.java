package com.norvidor.rmt.fragment;

import java.util.TimerTask;

/**
 * A java.util.Timer task that refreshes both adapters off the UI thread.
 */
final class TimerRefreshTask extends TimerTask {
    final SpMiniTimerTaskFragment fragment;

    TimerRefreshTask(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void run() {
        this.fragment.reloadTasks();
    }
}
