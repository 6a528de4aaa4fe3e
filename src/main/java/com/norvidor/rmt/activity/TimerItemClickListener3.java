/*
 * Opens the timer editor for the tapped row. findTaskIndex maps the row position to a task index,
 * and the editor gets false as the flag, where the add button passes true.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class TimerItemClickListener3 implements AdapterView.OnItemClickListener {

    TimerItemClickListener3(HonyarSlTimerListActivity honyarsltimerlistactivity) {
        activity = honyarsltimerlistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long l) {
        int taskIndex = HonyarSlTimerListActivity.findTaskIndex(activity, position);
        // A negative index means no task matches the row, so only an error toast is shown.
        if (taskIndex >= 0) {
            HonyarSlTimerListActivity.startEditActivity(activity, taskIndex, false);
            return;
        } else {
            AppHelper.showToastRes(activity.context, R.string.honyar_get_timer_fail);
            return;
        }
    }

    final HonyarSlTimerListActivity activity;
}
