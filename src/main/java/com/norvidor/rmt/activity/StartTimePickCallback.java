/*
 * Takes the hour and minute chosen in the start-time picker and writes them, formatted by
 * HonyarSlTimerEditActivity.formatTime, into onTimeText.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class StartTimePickCallback implements TimePickerDialogs.TimeSelectListener {

    StartTimePickCallback(StartTimePickClickListener starttimepickclicklistener) {
        owner=starttimepickclicklistener;
    }

    @Override
    public final void onClick(int hour, int min) {
        owner.activity.onTimeText.setText(HonyarSlTimerEditActivity.formatTime(hour, min));
    }

    final StartTimePickClickListener owner;
}
