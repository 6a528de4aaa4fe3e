package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class EndTimePickCallback implements TimePickerDialogs.TimeSelectListener {

    EndTimePickCallback(EndTimePickClickListener endtimepickclicklistener) {
        owner=endtimepickclicklistener;
    }

    @Override
    public final void onClick(int i, int j) {
        // Only the label changes here. Nothing is sent to the device from this callback.
        owner.activity.offTimeText.setText(HonyarSlTimerEditActivity.formatTime(i, j));
    }

    final EndTimePickClickListener owner;
}
