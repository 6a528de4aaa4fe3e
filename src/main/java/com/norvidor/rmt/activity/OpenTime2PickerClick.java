/*
 * Opens an hour-minute-second picker seeded with the edit activity's offHour, offMinute and
 * offSecond. The chosen values come back through Time2PickerListener, which reaches the activity
 * through this handler's package-visible field.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class OpenTime2PickerClick extends DelayedClickListener {

    final HonyarMs4DelayTimeEditActivity activity;

    OpenTime2PickerClick(HonyarMs4DelayTimeEditActivity honyarMs4DelayTimeEditActivity) {
        this.activity = honyarMs4DelayTimeEditActivity;
    }

    @Override
    public void doOnClick(View v) {
        // 编辑启用第2个任务
        TimePickerDialogs.showHourMinSecondDialog(activity, activity.offHour, activity.offMinute, activity.offSecond, new Time2PickerListener(this));
    }

}
