/*
 * Keeps the closing time in step with the minute wheel: each change updates both the on-screen
 * close time and the mission's end time.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class PlcWifiTimeWheelListener implements OnValueChangedListener
{
    final PlcWifiTimeSetActivity activity;


    PlcWifiTimeWheelListener(PlcWifiTimeSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int oldValue, int newValue)
    {
        // newValue is the new minute, while the hour is read live from the closing-hour wheel, so
        // the text and the end time always use the same hour.
        activity.closeTimeText.setText(PlcWifiTimeSetActivity.formatHourMinute(activity.closeHourWheel.getCurrentItem(), newValue));
        activity.missionParam.setEndtime(PlcWifiTimeSetActivity.formatTime(activity.closeHourWheel.getCurrentItem(), newValue));
    }
}
