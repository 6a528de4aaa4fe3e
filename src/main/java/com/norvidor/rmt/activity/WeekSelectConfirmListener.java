/*
 * Ends week selection by returning the activity's weekDays array in the WEEK extra with result
 * code 200, then calling back.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WeekSelectConfirmListener
        extends DelayedClickListener {

    final PlcTimeWeekSelectActivity activity;

    WeekSelectConfirmListener(final PlcTimeWeekSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {

        Intent intent = new Intent();
        intent.putExtra("WEEK", this.activity.weekDays);
        // 200 is not RESULT_OK, which is -1, so the caller must check for 200 itself.
        this.activity.setResult(200, intent);
        this.activity.back();
    }
}
