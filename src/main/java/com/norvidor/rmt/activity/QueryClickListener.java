/*
 * Bridges a settings view to its inner task; the task is created with this activity as its
 * enclosing instance, so it can reach that activity's fields.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Each click starts a new QosSetTask with no arguments.
 */
final class QueryClickListener extends DelayedClickListener {
    final PlcCommonSetActivity activity;

    QueryClickListener(PlcCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.new QosSetTask().execute(new Integer[0]);
    }
}
