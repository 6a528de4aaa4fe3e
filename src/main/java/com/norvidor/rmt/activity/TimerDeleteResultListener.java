package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AcSleepCurveUtils;

final class TimerDeleteResultListener implements AcSleepCurveUtils.LoadCallback {
    final TimerDeleteConfirmListener parent;

    TimerDeleteResultListener(TimerDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoaded(int result) {
        parent.parent.activity.loadTimerTasks();
    }
}
