package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * This handler's click only calls showStateDialog on the activity.
 */
final class TimeTaskSaveClickListener extends DelayedClickListener {
    @Override
    public final void doOnClick(View view) {
        SpMiniTimeTaskEditActivity.showStateDialog(activity);
    }
    
    TimeTaskSaveClickListener(SpMiniTimeTaskEditActivity spminitasktimeeditactivity) {
        activity = spminitasktimeeditactivity;
    }
    
    final SpMiniTimeTaskEditActivity activity;
}
