/*
 * Maps the mode switch on the alarm screen onto the alarm's mode. Checked stores 1 and unchecked
 * stores 0, written straight into alarmInfo.
 */
package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class AlarmModeCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener {
    final M1AlarmSetActivity activity;

    AlarmModeCheckListener(M1AlarmSetActivity alarmSetActivity) {
        activity = alarmSetActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked)
    {
        activity.alarmInfo.setMode(checked ? 1 : 0);
    }
}
