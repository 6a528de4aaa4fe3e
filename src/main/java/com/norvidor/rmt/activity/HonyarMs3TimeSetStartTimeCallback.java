/*
 * Receives the time chosen in the on-time picker and writes it, formatted by the time-set
 * activity's formatTime, into onTimeText, where the start-time click reads it back.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class HonyarMs3TimeSetStartTimeCallback implements TimePickerDialogs.TimeSelectListener {
    final HonyarMs3TimeSetStartTimeClick parent;

    HonyarMs3TimeSetStartTimeCallback(HonyarMs3TimeSetStartTimeClick parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(int hour, int minute) {
        parent.activity.onTimeText.setText(HonyarMs3TimeSetActivity.formatTime(hour, minute));
    }
}
