/*
 * On each click, passes allTasks.size() as the index, which is one past the last task, together
 * with true, to startTimeSetActivity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HonyarMs3TimerListAddClick extends DelayedClickListener {
    final HonyarMs3TimerListActivity activity;

    HonyarMs3TimerListAddClick(HonyarMs3TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        HonyarMs3TimerListActivity.startTimeSetActivity(activity, activity.allTasks.size(), true);
    }
}
