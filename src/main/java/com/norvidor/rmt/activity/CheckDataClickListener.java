package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Each click runs a new WifiTimerTask, with no confirmation prompt first.
 */
final class CheckDataClickListener extends DelayedClickListener {
    final PlcCommonSetActivity activity;

    CheckDataClickListener(PlcCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.new WifiTimerTask().execute(new Void[0]);
    }
}
