/*
 * A long press on the view opens a sleep-delete prompt whose answer goes to
 * TimerDeleteConfirmListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class TimerDeleteLongClickListener implements View.OnLongClickListener {
    final RmTimerListActivity activity;

    TimerDeleteLongClickListener(RmTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        AlertDialogs.showMessageRes(activity, R.string.rm_ac_sleep_delete_tip, new TimerDeleteConfirmListener(this));
        // Returning false leaves the long press unconsumed, so the view's other handlers still
        // receive it.
        return false;
    }
}
