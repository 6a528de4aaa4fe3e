/*
 * Toggles the ifttt interval between 0 and 60. A value of 0 becomes 60, and any other value, such
 * as 600, becomes 0; the interval display is then refreshed.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class IntervalClickListener extends DelayedClickListener {
    final IPCSetTimeActivity activity;

    IntervalClickListener(IPCSetTimeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.ifttt.setInterval(this.activity.ifttt.getInterval() == 0 ? 60 : 0);
        this.activity.refreshInterval();
    }

}
