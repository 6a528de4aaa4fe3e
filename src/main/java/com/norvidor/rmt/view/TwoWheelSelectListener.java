/*
 * Confirm listener for a two-wheel picker. On click it reads both wheels' zero-based current
 * indexes and passes them, first wheel first and unshifted, to the minute-second callback. It then
 * dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 2值选择确认监听类
 */
final class TwoWheelSelectListener implements View.OnClickListener {

    final TimePickerDialogs.MinSecondSelectListener listener;
    final WheelView wheel1;
    final WheelView wheel2;
    final Dialog dialog;

    TwoWheelSelectListener(TimePickerDialogs.MinSecondSelectListener listener,
                           WheelView wheel1, WheelView wheel2, Dialog dialog){
        this.listener = listener;
        this.wheel1 = wheel1;
        this.wheel2 = wheel2;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        listener.onClick(wheel1.getCurrentItem(), wheel2.getCurrentItem());
        dialog.dismiss();
    }
}
