/*
 * Writes the time picked in the start-time dialog, formatted by Sp1TimerEditActivity.formatTime,
 * into onTimeText. Sp1TimerEditStartTimeClickListener reads that text back to seed the next
 * dialog.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class Sp1TimerEditStartTimeCallback implements TimePickerDialogs.TimeSelectListener {
    final Sp1TimerEditStartTimeClickListener parent;

    Sp1TimerEditStartTimeCallback(Sp1TimerEditStartTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int hour, int minute) {
        parent.activity.onTimeText.setText(Sp1TimerEditActivity.formatTime(hour, minute));
    }
}
