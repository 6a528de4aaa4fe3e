/*
 * Add button handler for Sp2TimerListActivity. It calls toTimeEditActivity with position 0, the
 * value 1 and true, where the row listeners pass the tapped position and false.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class TimerAddClickListener extends DelayedClickListener {
    final Sp2TimerListActivity activity;

    TimerAddClickListener(final Sp2TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.toTimeEditActivity(0, 1, true);
    }
}
