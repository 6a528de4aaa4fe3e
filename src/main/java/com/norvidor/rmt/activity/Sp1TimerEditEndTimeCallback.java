/*
 * Writes the time picked in the end-time dialog, formatted by Sp1TimerEditActivity.formatTime,
 * into offTimeText. Sp1TimerEditEndTimeClickListener reads that text back to seed the next dialog.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class Sp1TimerEditEndTimeCallback implements TimePickerDialogs.TimeSelectListener {
    final Sp1TimerEditEndTimeClickListener parent;

    Sp1TimerEditEndTimeCallback(Sp1TimerEditEndTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int hour, int minute) {
        parent.activity.offTimeText.setText(Sp1TimerEditActivity.formatTime(hour, minute));
    }
}
