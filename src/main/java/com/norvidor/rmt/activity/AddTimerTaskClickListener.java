package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AddTimerTaskClickListener extends DelayedClickListener {

    final RmAddTimerTaskActivity activity;

    AddTimerTaskClickListener(RmAddTimerTaskActivity activity) {
        this.activity = activity;
    }

    /**
     * The save button checks the name and sends the timer task to the device.
     */
    @Override
    public void doOnClick(View v) {
        activity.addTimerTask();
    }
}
