/*
 * Opens an hour-minute-second picker seeded with the edit activity's onHour, onMinute and
 * onSecond. The chosen values come back through Time1PickerListener, which reaches the activity
 * through this handler's package-visible field.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class OpenTime1PickerClick extends DelayedClickListener {

    final HonyarMs4DelayTimeEditActivity activity;

    OpenTime1PickerClick(HonyarMs4DelayTimeEditActivity honyarMs4DelayTimeEditActivity) {
        this.activity = honyarMs4DelayTimeEditActivity;
    }

    @Override
    public void doOnClick(View v) {
        // 编辑启用任务1触发时间
        TimePickerDialogs.showHourMinSecondDialog(activity, activity.onHour, activity.onMinute, activity.onSecond, new Time1PickerListener(this));
    }

}
