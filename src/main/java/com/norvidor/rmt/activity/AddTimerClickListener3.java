/*
 * Opens the timer editor to add a timer, passing the current size of allTasks as the index
 * together with a true flag.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AddTimerClickListener3 extends DelayedClickListener {

    AddTimerClickListener3(HonyarSlTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        HonyarSlTimerListActivity.startEditActivity(activity, activity.allTasks.size(), true);
    }

    final HonyarSlTimerListActivity activity;
}
