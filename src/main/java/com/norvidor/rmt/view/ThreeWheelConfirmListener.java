/*
 * Confirm listener that passes the current indexes of yearWheel, monthWheel and dayWheel, in that
 * order, to the HourMinSecondSelectListener, then dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 三个滚轮选择确认监听类
 */
final class ThreeWheelConfirmListener implements View.OnClickListener {
    final TimePickerDialogs.HourMinSecondSelectListener listener;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final Dialog dialog;

    ThreeWheelConfirmListener(TimePickerDialogs.HourMinSecondSelectListener listener,
                              WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, Dialog dialog){
        this.listener = listener;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the date confirm listener, no 2000 or +1 offset is added here, so index 0 arrives
        // as 0.
        listener.onClick(yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem());
        dialog.dismiss();
    }
}
