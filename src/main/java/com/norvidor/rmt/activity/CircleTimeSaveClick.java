/*
 * Validates the cycle timer before saving it. The on duration and the off duration must each total
 * at least 5, and the window from start to end must be long enough to hold one on-plus-off cycle.
 * Each failed check shows a long toast and returns; only when all checks pass does it call
 * saveCircleTimer.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class CircleTimeSaveClick extends DelayedClickListener {
    final SpMiniV2CircleTimeEditActivity activity;
    
    CircleTimeSaveClick(SpMiniV2CircleTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // onHour is weighted by 60 against onMinute, so 0 and 4 give 4 and are rejected, while 0
        // and 5 pass.
        int on = activity.onHour * 60 + activity.onMinute;
        
        if (on < 5) {
            Toast.makeText(activity, R.string.error_on_time, Toast.LENGTH_LONG).show();
            return;
        }
        
        int off = activity.offHour * 60 + activity.offMinute;
        
        if (off < 5) {
            Toast.makeText(activity, R.string.error_off_time, Toast.LENGTH_LONG).show();
            return;
        }
        
        // Start and end become seconds since midnight; e.g. 08:00:00 gives 28800.
        int startSecond = activity.startHour * 3600 + activity.startMinute * 60 + activity.startSecond;
        int endSecond = activity.endHour * 3600 + activity.endMinute * 60 + activity.endSecond;
        
        // When end is not after start, including equal times, the window wraps past midnight with
        // 24 hours added; e.g. start 23:00:00 and end 01:00:00 give 3600 + 86400 - 82800 = 7200.
        if (endSecond > startSecond) {
            // Example: start 08:00:00 and end 08:01:00 give a 60 window, so on 0:30 plus off 0:40
            // (a total of 70) is rejected.
            if ((endSecond - startSecond ) < ((activity.onHour * 60 + activity.onMinute) + (activity.offHour * 60 + activity.offMinute))) {
                Toast.makeText(activity, R.string.error_set_circle_time, Toast.LENGTH_LONG).show();
                return;
            } else {
                SpMiniV2CircleTimeEditActivity.saveCircleTimer(activity);
            }
        } else {
            // End time lies on the following day
            if ((endSecond + 24 * 3600 - startSecond) < ((activity.onHour * 60 + activity.onMinute) + (activity.offHour * 60 + activity.offMinute))) {
                Toast.makeText(activity, R.string.error_set_circle_time, Toast.LENGTH_LONG).show();
                return;
            } else {
                SpMiniV2CircleTimeEditActivity.saveCircleTimer(activity);
            }
        }
        
    }
}
