/*
 * Shows a titled menu of the timer_type_array strings so the user can pick the task type.
 * TimerTypeSelectListener applies the choice to the activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class TimerTypeClickListener extends DelayedClickListener {
    final Sp2TimeEditActivity activity;

    TimerTypeClickListener(final Sp2TimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        String[] items = activity.getResources().getStringArray(R.array.timer_type_array);
        // The menu opens only while adding a new entry and when the device type is not 0x2720.
        // Otherwise the click does nothing and the current type stays.
        if (activity.addNewTime && activity.device.getDeviceType() != 0x2720) {
            TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.task),
                    items, null,
                    new TimerTypeSelectListener(TimerTypeClickListener.this));
        }
    }
}
