/*
 * Checks the random-time span before saving. Start and end are turned into minutes since midnight
 * and their difference is taken, wrapping past midnight. Only a span of at least 20 minutes is
 * passed to saveRandomTimer.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class RandomTimeSaveClickListener extends DelayedClickListener {
    final SpMiniV2RandomTimeEditActivity activity;

    RandomTimeSaveClickListener(SpMiniV2RandomTimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        int costTime;
        // Minutes since midnight, so 08:30 becomes 8*60+30 = 510.
        int time1 = (this.activity.startHour * 60) + this.activity.startMinute;
        int time2 = (this.activity.endHour * 60) + this.activity.endMinute;
        if (time2 > time1) {
            costTime = time2 - time1;
        } else {
            // end time not after start: the span runs past midnight
            costTime = ((24 + this.activity.endHour) * 60) + this.activity.endMinute - time1;
        }
        // Spans under 20 minutes get a toast and are not saved. For example, start 23:50 (1430)
        // and end 00:05 (5) gives 1445-1430 = 15, which is refused. Equal start and end counts as
        // a full 1440-minute day and is saved.
        if (!(costTime < 20)) {
            SpMiniV2RandomTimeEditActivity.saveRandomTimer(this.activity);
        } else {
            Toast.makeText(this.activity, R.string.error_set_random_time, Toast.LENGTH_LONG).show();
        }
    }
}
