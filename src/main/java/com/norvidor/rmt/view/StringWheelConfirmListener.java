/*
 * Confirm listener that reports the wheel's current index rather than its text, then closes the
 * dialog. showStringWheelDialog attaches it to the yes button.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 字符串滚轮确认监听
 */
final class StringWheelConfirmListener implements View.OnClickListener {
    final WheelDialogs.OnValueConfirmedListener callback;
    final WheelView wheel;
    final Dialog dialog;


    StringWheelConfirmListener(WheelDialogs.OnValueConfirmedListener callback,
                               WheelView wheel, Dialog dialog){
        this.callback = callback;
        this.wheel = wheel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        callback.onClick(wheel.getCurrentItem());
        dialog.dismiss();
    }
}
