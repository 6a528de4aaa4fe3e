package com.norvidor.rmt.fragment;

import java.util.TimerTask;

/**
 * A java.util.Timer task that refreshes both adapters. It runs off the UI thread, so it posts the
 * reload there: the adapters read the lists that the reload refills.
 */
final class TimerRefreshTask extends TimerTask {
    final SpMiniTimerTaskFragment fragment;

    TimerRefreshTask(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void run() {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.reloadTasks();
                }
            });
        }
    }
}
