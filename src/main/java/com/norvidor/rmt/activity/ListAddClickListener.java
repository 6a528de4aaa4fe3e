/*
 * Opens the edit screen to add a new entry when the device already holds a period list; otherwise
 * it reloads the timer list.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class ListAddClickListener extends DelayedClickListener {
    final HonyarMs4TimerListActivity activity;

    ListAddClickListener(HonyarMs4TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // With a null list the editor is not opened, because SaveTimerCallback2 appends the saved
        // period to this list.
        if (activity.device.getHonyarMs4PeriodList() != null) {
            HonyarMs4TimerListActivity.startTimerEditActivity(activity, 0, true, false);
        } else {
            activity.loadTimerList(true);
        }
    }
}
