package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Turns sleep off through the curve helper, not by setting sleepOn.
 */
final class AcStopClickListener extends DelayedClickListener {

    final RmAcActivity activity;

    AcStopClickListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View view) {
        activity.sleepCurveUtils.setSleepEnabled(false);
    }
}
