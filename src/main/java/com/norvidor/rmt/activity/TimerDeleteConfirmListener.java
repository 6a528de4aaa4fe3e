/*
 * Confirms the sleep delete prompt. Button 0 calls deleteCurveAsync, and TimerDeleteResultListener
 * then reloads the timer list. Other buttons do nothing here.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class TimerDeleteConfirmListener implements AlertDialogs.ButtonListener {
    final TimerDeleteLongClickListener parent;

    TimerDeleteConfirmListener(TimerDeleteLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(int which) {
        if (which == 0) {
            parent.activity.deviceController.deleteCurveAsync(new TimerDeleteResultListener(this));
        }
    }
}
