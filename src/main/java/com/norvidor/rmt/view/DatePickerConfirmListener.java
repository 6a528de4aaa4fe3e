/*
 * Confirm listener for a three-wheel date picker. It turns the wheels' zero-based indexes into a
 * date, passes it to the select callback, then closes the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 日期选择器选择确认监听
 */
final class DatePickerConfirmListener implements View.OnClickListener {
    final TimePickerDialogs.DateTimeSelectListener listener;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final Dialog dialog;

    DatePickerConfirmListener(TimePickerDialogs.DateTimeSelectListener listener,
                              WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, Dialog dialog){
        this.listener = listener;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Year index 0 means 2000, and month and day start at 1, so indexes 24, 2 and 9 give 2024,
        // 3 and 10.
        listener.onClick(yearWheel.getCurrentItem() + 2000, monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
        dialog.dismiss();
    }


}
