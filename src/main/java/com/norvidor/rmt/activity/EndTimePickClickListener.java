/*
 * Opens a time picker for the off time. It starts from the time already shown in offTimeText and
 * gives an EndTimePickCallback to write the choice back.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class EndTimePickClickListener extends DelayedClickListener {

    EndTimePickClickListener(HonyarSlTimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        int hour;
        int min;
        try {
            // For example "07:30" splits into "07" and "30", giving hour 7 and minute 30. Text
            // without a colon throws on parts[1] and ends up in the catch.
            String parts[] = activity.offTimeText.getText().toString().split(":");
            hour = Integer.parseInt(parts[0]);
            min = Integer.parseInt(parts[1]);
        } catch (Exception exception) {
            // fall back to the current time when the text is not "HH:mm"
            hour = AppHelper.getCurrentHour();
            min = AppHelper.getCurrentMinute();
        }
        TimePickerDialogs.showTimeDialog(activity, hour, min, new EndTimePickCallback(this));
    }

    final HonyarSlTimerEditActivity activity;
}
