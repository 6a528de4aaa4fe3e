package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SyncClickListener extends DelayedClickListener {
    final PlcHomeActivity activity;

    SyncClickListener(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Starts a new LoadNetSettingTask on every tap, with no flag checked first.
        activity.new LoadNetSettingTask().execute();
    }
}
