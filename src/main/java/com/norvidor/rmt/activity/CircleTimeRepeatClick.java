/*
 * Click handler for the cycle's on duration: it opens the two-value picker seeded from the
 * activity's onHour and onMinute, and passes the result to a new CircleTimeRepeatPickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class CircleTimeRepeatClick extends DelayedClickListener {
    final SpMiniV2CircleTimeEditActivity activity;
    
    CircleTimeRepeatClick(SpMiniV2CircleTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        TimePickerDialogs.showMinSecondDialog(activity, activity.onHour, activity.onMinute, new CircleTimeRepeatPickListener(this));
        
    }
}
