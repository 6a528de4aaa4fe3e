/*
 * Opens the weekday picker for the alarm being edited, seeded with the alarm's current weeks value
 * under INTENT_ADD_TIMER.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AlarmWeekClickListener extends DelayedClickListener {
    final M1AlarmSetActivity activity;

    AlarmWeekClickListener(M1AlarmSetActivity alarmSetActivity) {
        activity = alarmSetActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, M1SelectWeekActivity.class);
        intent.putExtra("INTENT_ADD_TIMER", activity.alarmInfo.getWeeks());
        // Request code 0 sends the picker's result back to this activity's onActivityResult under
        // that code.
        activity.startActivityForResult(intent, 0);
    }
}
