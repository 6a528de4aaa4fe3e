/*
 * Opens a time picker set to the off timer's remaining hours and minutes, titled with the same
 * values through the format_user_time string; DeyeTimerPickListener handles the time the user
 * picks.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class DeyeTimerClickListener extends DelayedClickListener {

    final DeyeDehumidifierActivity activity;

    DeyeTimerClickListener(final DeyeDehumidifierActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
        // The format string must take two integer arguments, hour first and then minute.
        final String timeText = String.format(activity.getString(R.string.format_user_time), activity.dehumidifierInfo.getTimerOffRemainHour(), activity.dehumidifierInfo.getTimerOffRemainMin());
        TimePickerDialogs.showTimeDialogWithTitle(activity.context, timeText, activity.dehumidifierInfo.getTimerOffRemainHour(), activity.dehumidifierInfo.getTimerOffRemainMin(), new DeyeTimerPickListener(this));
    }
}
