/*
 * Answers the close-sleep prompt. Button 0 calls queryPushAsync with false and deletes in
 * SleepCloseResultListener. Any other button deletes the template at once.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SubIRDeleteConfirmListener implements AlertDialogs.ButtonListener {
    final SubIRDeleteClickListener parent;

    SubIRDeleteConfirmListener(SubIRDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(int which) {
        if (which == 0) {
            parent.activity.sleepCurveUtils.queryPushAsync(false, new SleepCloseResultListener(this));
        } else {
            RmTempListActivity.deleteTemplate(parent.activity, parent.index, parent.data);
        }
    }
}
