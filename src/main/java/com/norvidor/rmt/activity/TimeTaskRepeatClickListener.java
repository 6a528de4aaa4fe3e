/*
 * Keeps the time-task edit activity it was built with and passes that activity to the static
 * SpMiniTimeTaskEditActivity.showStateChooser each time doOnClick runs.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * A click only calls showStateChooser on the activity.
 */
final class TimeTaskRepeatClickListener extends DelayedClickListener {
    @Override
    public final void doOnClick(View view) {
        SpMiniTimeTaskEditActivity.showStateChooser(activity);
    }
    
    TimeTaskRepeatClickListener(SpMiniTimeTaskEditActivity spminitasktimeeditactivity) {
        activity = spminitasktimeeditactivity;
    }
    
    final SpMiniTimeTaskEditActivity activity;
}
