package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class RefreshTimerTask2 extends TimerTask {
    final SpMiniV2TimerTaskFragment fragment;

    RefreshTimerTask2(SpMiniV2TimerTaskFragment spminiv2timertaskfragment) {
        fragment = spminiv2timertaskfragment;
    }

    /**
     * Runs on the Timer's background thread and reloads task lists and the charge view on each
     * tick. The task lists are reloaded on the UI thread, where the adapters read them.
     */
    @Override
    public final void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SpMiniV2TimerTaskFragment.reloadTasks(fragment);
                }
            });
        }
        SpMiniV2TimerTaskFragment.updateChargeView(fragment);
    }
}
