/*
 * Keeps the time-task edit activity it was built with and passes that activity to the static
 * SpMiniTimeTaskEditActivity.saveTimeTask each time doOnClick runs.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Save button: the click only calls saveTimeTask on the activity.
 */
final class TimeTaskSaveClickListener extends DelayedClickListener {
    @Override
    public final void doOnClick(View view) {
        SpMiniTimeTaskEditActivity.saveTimeTask(activity);
    }
    
    TimeTaskSaveClickListener(SpMiniTimeTaskEditActivity spminitasktimeeditactivity) {
        activity = spminitasktimeeditactivity;
    }
    
    final SpMiniTimeTaskEditActivity activity;
}
