package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Delegates the click to the activity's static showStateChooseDialog, passing the owning activity.
 */
final class TimeTaskBackClickListener extends DelayedClickListener {
    final SpMiniV2TimeTaskEditActivity activity;

    TimeTaskBackClickListener(SpMiniV2TimeTaskEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        SpMiniV2TimeTaskEditActivity.showStateChooseDialog(this.activity);
    }
}
