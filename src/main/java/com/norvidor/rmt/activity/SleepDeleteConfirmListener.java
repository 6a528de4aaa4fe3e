/*
 * On the first dialog button, deletes the stored sleep curve asynchronously, and the result
 * listener then reloads the room temperature. Other buttons do nothing here.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SleepDeleteConfirmListener implements AlertDialogs.ButtonListener {

    final SleepDeleteLongClickListener parent;

    SleepDeleteConfirmListener(SleepDeleteLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int which) {
        if (which == 0) {
            parent.activity.sleepCurveUtils.deleteCurveAsync(new SleepDeleteResultListener(this));
        }
    }
}
