/*
 * Updates the close time text and missionParam's end time when a wheel value changes, passing
 * newValue and closeMinuteWheel's current item to formatHourMinute and formatTime.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class PlcWifiTimeSetEndMinuteListener
        implements OnValueChangedListener {

    final PlcWifiTimeSetActivity activity;

    PlcWifiTimeSetEndMinuteListener(final PlcWifiTimeSetActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onValueChanged(final int oldValue,
                                     final int newValue) {

        // Both calls get the same two values, so the label and the stored end time stay in step.
        this.activity.closeTimeText.setText(PlcWifiTimeSetActivity.formatHourMinute(newValue, this.activity.closeMinuteWheel.getCurrentItem()));
        this.activity.missionParam.setEndtime(PlcWifiTimeSetActivity.formatTime(newValue, this.activity.closeMinuteWheel.getCurrentItem()));
    }
}
