package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AcSleepCurveManager;

final class SleepCloseResultListener implements AcSleepCurveManager.LoadCallback {
    final SubIRDeleteConfirmListener parent;

    SleepCloseResultListener(SubIRDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int result) {
        parent.parent.activity.deleteIRTable(parent.parent.index, parent.parent.data);
    }
}
