/*
 * Click handler for the cycle's off duration: it opens the two-value picker seeded from the
 * activity's offHour and offMinute, and passes the result to a new
 * CircleTimeRepeatEndPickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class CircleTimeRepeatEndClick extends DelayedClickListener {
    final SpMiniV2CircleTimeEditActivity activity;
    
    CircleTimeRepeatEndClick(SpMiniV2CircleTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        TimePickerDialogs.showMinSecondDialog(activity, activity.offHour, activity.offMinute, new CircleTimeRepeatEndPickListener(this));
        
    }
}
