package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Starts TimeLoadTask at once; unlike recover and reload, no confirmation is asked.
 */
final class ResetDataClickListener extends DelayedClickListener {
    final PlcCommonSetActivity activity;

    ResetDataClickListener(PlcCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.new TimeLoadTask().execute(new Void[0]);
    }
}
