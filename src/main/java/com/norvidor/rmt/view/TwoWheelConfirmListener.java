/*
 * Confirm listener for a two-wheel time picker. On click it passes both wheels' zero-based current
 * indexes, first wheel first, to the time callback with no offset. It dismisses the dialog only
 * after the callback returns.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 2值选择(时-分)确认监听类
 */
final class TwoWheelConfirmListener implements View.OnClickListener {
    final TimePickerDialogs.TimeSelectListener listener;
    final WheelView wheel1;
    final WheelView wheel2;
    final Dialog dialog;

    TwoWheelConfirmListener(TimePickerDialogs.TimeSelectListener listener,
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
