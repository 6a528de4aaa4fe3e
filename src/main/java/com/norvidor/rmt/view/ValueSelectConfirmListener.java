/*
 * Public confirm listener that gives the callback both the selected item's text and its index,
 * read from the wheel at click time, then dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 值选择确认监听类
 */
public final class ValueSelectConfirmListener implements View.OnClickListener{
    final TimePickerDialogs.StringIndexSelectListener listener;
    final WheelView wheel;
    final Dialog dialog;

    public ValueSelectConfirmListener(TimePickerDialogs.StringIndexSelectListener listener,
                                      WheelView wheel, Dialog dialog){
        this.listener = listener;
        this.wheel = wheel;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        // Text comes first and the index second; both reads take place during the same click.
        listener.onClick(wheel.getItemText(wheel.getCurrentItem()), wheel.getCurrentItem());
        dialog.dismiss();
    }
}
