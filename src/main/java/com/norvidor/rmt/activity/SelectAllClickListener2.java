/*
 * Flips select-all in edit mode. Turning it off empties both selection lists, and turning it on
 * fills them with every shown timer and periodic task. The button icon follows the new state, and
 * both adapters redraw so each row's mark matches.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SelectAllClickListener2 extends DelayedClickListener {
    final Sp2TimerListActivity activity;

    SelectAllClickListener2(Sp2TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (this.activity.selectAllMode) {
            this.activity.selectAllMode = false;
            this.activity.timerTaskList.clear();
            this.activity.periodicTaskList.clear();
            this.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
        } else {
            this.activity.selectAllMode = true;
            // The selection holds the same task objects as the shown lists, so the contains checks
            // in the check listeners and DeleteTasksClickListener find them.
            this.activity.timerTaskList.addAll(this.activity.timerTasks);
            this.activity.periodicTaskList.addAll(this.activity.periodicTasks);
            this.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
        }
        this.activity.periodicAdapter.notifyDataSetChanged();
        this.activity.timerAdapter.notifyDataSetChanged();
    }
}
