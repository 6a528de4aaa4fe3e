/*
 * Long-click handler that opens the timer list for the activity's device with index 5.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class HonyarMs3LongClickFive implements View.OnLongClickListener {
    final HonyarMs3Activity activity;

    HonyarMs3LongClickFive(HonyarMs3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
    	activity.openTimerList(activity.device, 5);
        // Returning true consumes the long press, so no normal click fires after it.
        return true;
    }
}
