package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Each click asks the curve helper to switch sleep to the inverse of sleepOn.
 */
final class AcToggleClickListener extends DelayedClickListener {

    final RmAcActivity activity;

    AcToggleClickListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View view) {
        RmAcActivity.switchSleepCurve(activity, !activity.sleepOn);
    }
}
