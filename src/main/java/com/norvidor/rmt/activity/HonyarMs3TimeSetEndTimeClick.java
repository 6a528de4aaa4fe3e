/*
 * Opens a time picker for the off time, seeded with the hour and minute already shown in
 * offTimeText. The chosen value comes back through HonyarMs3TimeSetEndTimeCallback.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class HonyarMs3TimeSetEndTimeClick extends DelayedClickListener {
    final HonyarMs3TimeSetActivity activity;

    HonyarMs3TimeSetEndTimeClick(HonyarMs3TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        int hour;
        int minute;
        try {
            // Example: "07:05" splits into "07" and "05", giving hour 7 and minute 5. Text without
            // a colon makes parts[1] throw, so the fallback runs.
            String[] parts = activity.offTimeText.getText().toString().split(":");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        } catch (Exception e) {
            // Fall back to the current time when the label is not "HH:mm"
            hour = AppHelper.getCurrentHour();
            minute = AppHelper.getCurrentMinute();
        }
        TimePickerDialogs.showTimeDialog(activity, hour, minute, new HonyarMs3TimeSetEndTimeCallback(this));
    }
}
