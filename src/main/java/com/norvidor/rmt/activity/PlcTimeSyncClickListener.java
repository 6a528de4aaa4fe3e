/*
 * Each click builds and executes a new SaveTimeTask on the owning time-setting activity, because
 * an AsyncTask instance can run only once.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PlcTimeSyncClickListener extends DelayedClickListener {

    final PlcTimeSetActivity activity;

    PlcTimeSyncClickListener(PlcTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.new SaveTimeTask().execute();
    }
}
