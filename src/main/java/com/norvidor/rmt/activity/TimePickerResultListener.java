package com.norvidor.rmt.activity;

/**
 * Writes the picked hour and minute into the timeText of the owner's activity, formatted by
 * formatTime.
 */
final class TimePickerResultListener implements com.norvidor.rmt.view.TimePickerDialogs.TimeSelectListener {
    @Override
    public final void onClick(int i, int j) {
        owner.activity.timeText.setText(SpMiniTimeTaskEditActivity.formatTime(i, j));
    }
    
    TimePickerResultListener(TimePickerClickListener timepickerclicklistener) {
        owner = timepickerclicklistener;
    }
    
    final TimePickerClickListener owner;
}
