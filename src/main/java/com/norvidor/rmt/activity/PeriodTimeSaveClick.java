/*
 * Save button for the period editor: savePeriodTask runs only when onTimeEnabled or offTimeEnabled
 * is set. With both disabled, the click does nothing and shows no message.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PeriodTimeSaveClick extends DelayedClickListener {
    final SpMiniV2PeroidTimeEditActivity activity;
    
    PeriodTimeSaveClick(SpMiniV2PeroidTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (activity.onTimeEnabled || activity.offTimeEnabled) {
            SpMiniV2PeroidTimeEditActivity.savePeriodTask(activity);
        }
    }
}
