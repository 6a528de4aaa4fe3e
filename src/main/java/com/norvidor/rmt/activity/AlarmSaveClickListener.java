/*
 * Hands taps on the alarm save control to the static M1AlarmSetActivity.saveAlarm, passing the
 * owning activity as its argument.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AlarmSaveClickListener extends DelayedClickListener {
    final M1AlarmSetActivity activity;

    AlarmSaveClickListener(M1AlarmSetActivity alarmSetActivity) {
        activity = alarmSetActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        M1AlarmSetActivity.saveAlarm(activity);
    }
}
