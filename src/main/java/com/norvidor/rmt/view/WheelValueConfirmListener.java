/*
 * Confirm listener for the numeric wheel dialog. It adds the stored base value to the wheel's
 * current index, reports the sum, then dismisses; e.g. base 16 and index 8 report 24.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 值选确认监听类
 */
final class WheelValueConfirmListener implements View.OnClickListener {
    final WheelDialogs.OnValueConfirmedListener callback;
    final int baseValue;
    final WheelView wheel;
    final Dialog dialog;

    WheelValueConfirmListener(WheelDialogs.OnValueConfirmedListener callback, int baseValue, WheelView wheel, Dialog dialog){
        this.callback = callback;
        this.baseValue = baseValue;
        this.wheel = wheel;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        callback.onClick(baseValue + wheel.getCurrentItem());
        dialog.dismiss();
    }
}
