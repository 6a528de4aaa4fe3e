/*
 * Confirm listener for a four-wheel hour-span picker. On click it hands the four wheels' current
 * indexes to the callback in wheel order, then dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 4值选择确认监听类
 */
final class FourWheelConfirmListener implements View.OnClickListener {
    final TimePickerDialogs.HourSpanSelectListener listener;
    final WheelView wheel1;
    final WheelView wheel2;
    final WheelView wheel3;
    final WheelView wheel4;
    final Dialog dialog;

    FourWheelConfirmListener(TimePickerDialogs.HourSpanSelectListener listener,
                             WheelView wheel1, WheelView wheel2, WheelView wheel3, WheelView wheel4, Dialog dialog){
        this.listener = listener;
        this.wheel1 = wheel1;
        this.wheel2 = wheel2;
        this.wheel3 = wheel3;
        this.wheel4 = wheel4;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        // Raw zero-based indexes are passed with no offset, and the dialog closes only after the
        // callback returns.
        listener.onClick(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), wheel4.getCurrentItem());
        dialog.dismiss();
    }
}
