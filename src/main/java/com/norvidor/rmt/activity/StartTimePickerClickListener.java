/*
 * Opens a time picker for Sp2TimeEditActivity's on time, preset from onTimeText. It passes the
 * chosen time to StartTimeSetCallback, which writes it back into that field.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class StartTimePickerClickListener extends DelayedClickListener {
    final Sp2TimeEditActivity activity;

    StartTimePickerClickListener(final Sp2TimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        int hour, minute;
        // "21:45" gives hour 21 and minute 45. Empty text, a missing colon, or non-digits throw,
        // and the picker falls back to the current hour and minute.
        try {
            String[] time = activity.onTimeText.getText().toString().split(":");
            hour = Integer.parseInt(time[0]);
            minute = Integer.parseInt(time[1]);
        } catch (Exception e) {
            hour = AppHelper.getCurrentHour();
            minute = AppHelper.getCurrentMinute();
        }
        TimePickerDialogs.showTimeDialog(activity, hour, minute, new StartTimeSetCallback(StartTimePickerClickListener.this));
    }
}
