/*
 * Handles the close-hour wheel. Each change rebuilds the close time text and missionParam's end
 * time from the new hour and the minute wheel's current item, and oldValue is ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class EndTimeWheelListener implements OnValueChangedListener {
    final PlcMacTimeSetActivity activity;

    EndTimeWheelListener(PlcMacTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int oldValue, int newValue) {
        activity.closeTimeText.setText(PlcMacTimeSetActivity.formatHourMinute(newValue, activity.closeMinWheel.getCurrentItem()));
        activity.missionParam.setEndtime(PlcMacTimeSetActivity.formatTime(newValue, activity.closeMinWheel.getCurrentItem()));
    }
}
