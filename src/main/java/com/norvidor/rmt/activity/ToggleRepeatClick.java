/*
 * Flips the edit activity's time1Status between 1 and 0 and redraws the time views; any value
 * other than 1 becomes 1. SaveDelayTimeClick reads this status to choose its type code.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class ToggleRepeatClick extends DelayedClickListener {

    private final HonyarMs4DelayTimeEditActivity activity;

    ToggleRepeatClick(HonyarMs4DelayTimeEditActivity honyarMs4DelayTimeEditActivity) {
        this.activity = honyarMs4DelayTimeEditActivity;
    }

    @Override
    public void doOnClick(View v) {
        if (activity.time1Status == 1) {
            activity.time1Status = 0;
        } else {
            activity.time1Status = 1;
        }
        activity.refreshTimeViews();
    }
}
