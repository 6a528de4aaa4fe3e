/*
 * Receives the time chosen in the off-time picker and writes it, formatted by the time-set
 * activity's formatTime, into offTimeText, where the end-time click reads it back.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class HonyarMs3TimeSetEndTimeCallback implements TimePickerDialogs.TimeSelectListener {
    final HonyarMs3TimeSetEndTimeClick parent;

    HonyarMs3TimeSetEndTimeCallback(HonyarMs3TimeSetEndTimeClick parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(int hour, int minute) {
        parent.activity.offTimeText.setText(HonyarMs3TimeSetActivity.formatTime(hour, minute));
    }
}
