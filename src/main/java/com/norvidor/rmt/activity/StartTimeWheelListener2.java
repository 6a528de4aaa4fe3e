/*
 * Handles the open-minute wheel. Each change rebuilds the open time text and missionParam's start
 * time from the hour wheel's current item and the new minute, and oldValue is ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class StartTimeWheelListener2 implements OnValueChangedListener {
    final PlcMacTimeSetActivity activity;

    StartTimeWheelListener2(PlcMacTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int oldValue, int newValue) {
        activity.openTimeText.setText(PlcMacTimeSetActivity.formatHourMinute(activity.openHourWheel.getCurrentItem(), newValue));
        activity.missionParam.setStarttime(PlcMacTimeSetActivity.formatTime(activity.openHourWheel.getCurrentItem(), newValue));
    }
}
