/*
 * Confirm handler for the year-month-day-hour-minute dialog. It reads all five wheels, turns the
 * year index back into a year, and passes the other four values on as wheel indexes. It then
 * dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class YearTimeConfirmListener implements View.OnClickListener{
    final TimePickerDialogs.YearTimeSelectListener callback;
    final WheelView yearWheel;
    final int currentYear;
    final int baseOffset;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final WheelView hourWheel;
    final WheelView minuteWheel;
    final Dialog dialog;

    YearTimeConfirmListener(TimePickerDialogs.YearTimeSelectListener callback, WheelView yearWheel, int currentYear, int baseOffset, WheelView monthWheel, WheelView dayWheel, WheelView hourWheel, WheelView minuteWheel, Dialog dialog) {
        this.callback = callback;
        this.yearWheel = yearWheel;
        this.currentYear = currentYear;
        this.baseOffset = baseOffset;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Year = index + currentYear - baseOffset + 1; with currentYear Y, baseOffset 1 and index
        // 0 this gives Y. Month and day stay zero-based indexes, so the first day arrives as 0.
        callback.onClick(yearWheel.getCurrentItem() + currentYear - baseOffset + 1, monthWheel.getCurrentItem(), dayWheel.getCurrentItem(), hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
        dialog.dismiss();
    }
}
