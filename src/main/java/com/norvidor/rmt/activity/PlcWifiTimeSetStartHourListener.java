/*
 * Updates the open time text and missionParam's start time when a wheel value changes, passing
 * openHourWheel's current item and newValue to formatHourMinute and formatTime.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class PlcWifiTimeSetStartHourListener
        implements OnValueChangedListener {

    final PlcWifiTimeSetActivity activity;

    PlcWifiTimeSetStartHourListener(final PlcWifiTimeSetActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onValueChanged(final int oldValue,
                                     final int newValue) {

        // Both calls get the same two values, so the label and the stored start time stay in step.
        this.activity.openTimeText.setText(PlcWifiTimeSetActivity.formatHourMinute(this.activity.openHourWheel.getCurrentItem(), newValue));
        this.activity.missionParam.setStarttime(PlcWifiTimeSetActivity.formatTime(this.activity.openHourWheel.getCurrentItem(), newValue));
    }
}
