package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the sleep curve editor through the curve helper, without adding timers.
 */
final class AcStopClickListener extends DelayedClickListener {

    final RmAcActivity activity;

    AcStopClickListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View view) {
        activity.sleepCurveUtils.openEditor(false);
    }
}
