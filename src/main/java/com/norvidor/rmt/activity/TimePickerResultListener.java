/*
 * Writes the hour and minute chosen in the time picker into the edit screen's timeText, formatted
 * by SpMiniTimeTaskEditActivity.formatTime. It reaches the activity through the click listener
 * that opened the picker.
 */
package com.norvidor.rmt.activity;

final class TimePickerResultListener implements com.norvidor.rmt.view.TimePickerDialogs.TimeSelectListener {
    @Override
    public final void onClick(int hour, int minute) {
        owner.activity.timeText.setText(SpMiniTimeTaskEditActivity.formatTime(hour, minute));
    }
    
    TimePickerResultListener(TimePickerClickListener timepickerclicklistener) {
        owner = timepickerclicklistener;
    }
    
    final TimePickerClickListener owner;
}
