/*
 * Opens the hour/minute dialog for the random-time start. First it sets the activity's startHour
 * and startMinute from startTimeText, so those fields change even if no time is then chosen.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class RandomTimeStartPickerClickListener extends DelayedClickListener {
    final SpMiniV2RandomTimeEditActivity activity;

    RandomTimeStartPickerClickListener(SpMiniV2RandomTimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        try {
            String[] timeArry = this.activity.startTimeText.getText().toString().split(":");
            this.activity.startHour = Integer.parseInt(timeArry[0]);
            this.activity.startMinute = Integer.parseInt(timeArry[1]);
        } catch (Exception e) {
            // If startTimeText does not parse as H:M (for example, it is empty or has no colon),
            // the fields and the dialog use the current hour and minute.
            this.activity.startHour = AppHelper.getCurrentHour();
            this.activity.startMinute = AppHelper.getCurrentMinute();
        }
        TimePickerDialogs.showTimeDialog(this.activity, this.activity.startHour, this.activity.startMinute, new RandomTimeStartPickerCallback(this));
    }
}
