package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Delegates the click to the activity's static saveTimeTask, passing the owning activity.
 */
final class TimeTaskSaveClickListener2 extends DelayedClickListener {
    final SpMiniV2TimeTaskEditActivity activity;

    TimeTaskSaveClickListener2(SpMiniV2TimeTaskEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        SpMiniV2TimeTaskEditActivity.saveTimeTask(this.activity);
    }
}
