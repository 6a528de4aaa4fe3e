package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Saves the tasks only when at least one period switch is on. Otherwise the click does nothing.
 */
final class SaveTimerClickListener extends DelayedClickListener {
    final Sp2TimeEditActivity activity;

    SaveTimerClickListener(final Sp2TimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        if (activity.periodOnEnabled || activity.periodOffEnabled) {
            Sp2TimeEditActivity.saveTasks(activity);
        }
    }
}
