package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Each click inverts the current sleepOn value.
 */
final class AcToggleClickListener extends DelayedClickListener {

    final RmAcActivity activity;

    AcToggleClickListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View view) {
        activity.setSleepOn(!activity.sleepOn);
    }
}
