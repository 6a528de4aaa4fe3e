/*
 * Updates the open time text and missionParam's start time when a wheel value changes, passing
 * newValue and openMinuteWheel's current item to formatHourMinute and formatTime.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class PlcWifiTimeSetStartMinuteListener
        implements OnValueChangedListener {

    final PlcWifiTimeSetActivity activity;

    PlcWifiTimeSetStartMinuteListener(final PlcWifiTimeSetActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onValueChanged(final int oldValue,
                                     final int newValue) {

        // Both calls get the same two values, so the label and the stored start time stay in step.
        this.activity.openTimeText.setText(PlcWifiTimeSetActivity.formatHourMinute(newValue, this.activity.openMinuteWheel.getCurrentItem()));
        this.activity.missionParam.setStarttime(PlcWifiTimeSetActivity.formatTime(newValue, this.activity.openMinuteWheel.getCurrentItem()));
    }
}
