/*
 * A timer task that recomputes the next alarm, the anti-theft times and the cycle timers on the
 * timer thread. It then posts RefreshUiRunnable to the UI thread to update the module time.
 */
package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
    final SpMiniV2ControlFragment fragment;

    RefreshTimerTask(final SpMiniV2ControlFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Every exception is swallowed here, so none reaches the Timer thread, which would
        // otherwise stop running its scheduled tasks.
        try {
            SpMiniV2ControlFragment.computeNextAlarm(fragment);
            SpMiniV2ControlFragment.refreshAntiTheftTimes(fragment);
            SpMiniV2ControlFragment.refreshCycleTimers(fragment);
            // A detached fragment has no activity, so the UI update is skipped.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new RefreshUiRunnable(this));
            }
        } catch (Exception ex) {
        }
    }
}
