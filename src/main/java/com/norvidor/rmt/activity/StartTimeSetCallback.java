/*
 * Takes the hour and minute chosen in the dialog opened by StartTimePickerClickListener and writes
 * them, formatted by Sp2TimeEditActivity.formatTime, into the activity's onTimeText.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class StartTimeSetCallback implements TimePickerDialogs.TimeSelectListener {
    final StartTimePickerClickListener parent;

    StartTimeSetCallback(final StartTimePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final int hour, final int minute) {
        parent.activity.onTimeText.setText(Sp2TimeEditActivity.formatTime(hour, minute));
    }
}
