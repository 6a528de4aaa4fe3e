/*
 * Confirm listener for a one-wheel picker. It hands the text of the selected item, not its index,
 * to the string callback, then dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 单值选择确认监听类
 */
final class SingleValueConfirmListener implements View.OnClickListener{
    final TimePickerDialogs.StringSelectListener listener;
    final WheelView wheel;
    final Dialog dialog;

    SingleValueConfirmListener(TimePickerDialogs.StringSelectListener listener, WheelView wheel, Dialog dialog){
        this.listener = listener;
        this.wheel = wheel;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        listener.onClick(wheel.getItemText(wheel.getCurrentItem()));
        dialog.dismiss();
    }
}
