package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Starts a fresh RouterInfoTask on every click, since an AsyncTask instance runs only once.
 */
final class SyncDataClickListener extends DelayedClickListener {
    final PlcCommonSetActivity activity;

    SyncDataClickListener(PlcCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.new RouterInfoTask().execute(new Void[0]);
    }
}
