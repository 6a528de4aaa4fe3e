/*
 * Takes the hour and minute picked in the dialog opened by EndTimePickerClickListener and writes
 * them, formatted by Sp2TimeEditActivity.formatTime, into the owning activity's offTimeText.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class EndTimeSetCallback implements TimePickerDialogs.TimeSelectListener {
    final EndTimePickerClickListener parent;

    EndTimeSetCallback(final EndTimePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(int hour, int minute) {
        parent.activity.offTimeText.setText(Sp2TimeEditActivity.formatTime(hour, minute));
    }
}
