package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class ConfigClickListener extends DelayedClickListener {
    final PlcHomeActivity activity;

    ConfigClickListener(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Starts a new LoadCommonSetTask on every tap, with no flag checked first.
        activity.new LoadCommonSetTask().execute();
    }
}
