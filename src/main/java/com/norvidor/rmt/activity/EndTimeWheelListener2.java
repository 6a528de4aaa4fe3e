/*
 * Handles the close-minute wheel. Each change rebuilds the close time text and missionParam's end
 * time from the hour wheel's current item and the new minute, and oldValue is ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class EndTimeWheelListener2 implements OnValueChangedListener {
    final PlcMacTimeSetActivity activity;

    EndTimeWheelListener2(PlcMacTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int oldValue, int newValue) {
        activity.closeTimeText.setText(PlcMacTimeSetActivity.formatHourMinute(activity.closeHourWheel.getCurrentItem(), newValue));
        activity.missionParam.setEndtime(PlcMacTimeSetActivity.formatTime(activity.closeHourWheel.getCurrentItem(), newValue));
    }
}
