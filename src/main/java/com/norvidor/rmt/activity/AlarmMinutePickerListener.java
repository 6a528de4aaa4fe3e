/*
 * Copies each value the minute picker reports into M1AlarmSetActivity.min. The old value is
 * ignored, so the field always holds the latest pick.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class AlarmMinutePickerListener implements OnValueChangedListener {
    final M1AlarmSetActivity activity;

    AlarmMinutePickerListener(M1AlarmSetActivity alarmSetActivity) {
        activity = alarmSetActivity;
    }

    @Override
    public final void onValueChanged(int oldValue, int newValue)
    {
        activity.min = newValue;
    }
}
