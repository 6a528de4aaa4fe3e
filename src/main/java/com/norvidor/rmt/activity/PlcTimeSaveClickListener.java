package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PlcTimeSaveClickListener extends DelayedClickListener {
    final PlcMacTimeSetActivity activity;

    PlcTimeSaveClickListener(PlcMacTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // SaveTimerTask runs only when checkTimeValid accepts the chosen times. Otherwise the tap does
        // nothing.
        if (PlcMacTimeSetActivity.checkTimeValid(activity)) {
            activity.new SaveTimerTask().execute();
        }
    }
}
