/*
 * Reloads the timer tasks of the list screen once deleteCurveAsync reports back, ignoring the
 * result code.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AcSleepCurveManager;

final class TimerDeleteResultListener implements AcSleepCurveManager.LoadCallback {
    final TimerDeleteConfirmListener parent;

    TimerDeleteResultListener(TimerDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int result) {
        parent.parent.activity.loadTimerTasks();
    }
}
