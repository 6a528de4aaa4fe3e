/*
 * Runs once the sleep push query started by SubIRDeleteConfirmListener returns. It then deletes
 * the template stored two parents up, whatever the result code.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AcSleepCurveManager;

final class SleepCloseResultListener implements AcSleepCurveManager.LoadCallback {
    final SubIRDeleteConfirmListener parent;

    SleepCloseResultListener(SubIRDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int result) {
        RmTempListActivity.deleteTemplate(parent.parent.activity, parent.parent.index, parent.parent.data);
    }
}
