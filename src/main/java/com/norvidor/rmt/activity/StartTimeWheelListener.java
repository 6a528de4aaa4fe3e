/*
 * Handles the open-hour wheel. Each change rebuilds the open time text and missionParam's start
 * time from the new hour and the minute wheel's current item, and oldValue is ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class StartTimeWheelListener implements OnValueChangedListener {
    final PlcMacTimeSetActivity activity;

    StartTimeWheelListener(PlcMacTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int oldValue, int newValue) {
        activity.openTimeText.setText(PlcMacTimeSetActivity.formatHourMinute(newValue, activity.openMinWheel.getCurrentItem()));
        activity.missionParam.setStarttime(PlcMacTimeSetActivity.formatTime(newValue, activity.openMinWheel.getCurrentItem()));
    }
}
