/*
 * Opens the hour/minute dialog for the random-time end. First it sets the activity's endHour and
 * endMinute from endTimeText, so those fields are updated even before a time is chosen.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class RandomTimeEndPickerClickListener extends DelayedClickListener {
    final SpMiniV2RandomTimeEditActivity activity;

    RandomTimeEndPickerClickListener(SpMiniV2RandomTimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        try {
            String[] timeArry = this.activity.endTimeText.getText().toString().split(":");
            this.activity.endHour = Integer.parseInt(timeArry[0]);
            this.activity.endMinute = Integer.parseInt(timeArry[1]);
        } catch (Exception e) {
            // If endTimeText does not parse as H:M, the fields and the dialog start from the
            // current hour and minute instead.
            this.activity.endHour = AppHelper.getCurrentHour();
            this.activity.endMinute = AppHelper.getCurrentMinute();
        }
        TimePickerDialogs.showTimeDialog(this.activity, this.activity.endHour, this.activity.endMinute, new RandomTimeEndPickerCallback(this));
    }
}
