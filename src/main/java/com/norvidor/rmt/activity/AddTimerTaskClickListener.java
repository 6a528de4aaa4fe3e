package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AddTimerTaskClickListener extends DelayedClickListener {

    final RmAddTimerTaskActivity activity;

    AddTimerTaskClickListener(RmAddTimerTaskActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicking this view only hides the soft keyboard.
     */
    @Override
    public void doOnClick(View v) {
        RmAddTimerTaskActivity.hideKeyboard(activity);
    }
}
