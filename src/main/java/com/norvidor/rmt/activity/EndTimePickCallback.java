/*
 * Takes the hour and minute chosen in the end-time picker and writes them, formatted by
 * HonyarSlTimerEditActivity.formatTime, into offTimeText.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class EndTimePickCallback implements TimePickerDialogs.TimeSelectListener {

    EndTimePickCallback(EndTimePickClickListener owner) {
        this.owner=owner;
    }

    @Override
    public final void onClick(int hour, int min) {
        owner.activity.offTimeText.setText(HonyarSlTimerEditActivity.formatTime(hour, min));
    }

    final EndTimePickClickListener owner;
}
