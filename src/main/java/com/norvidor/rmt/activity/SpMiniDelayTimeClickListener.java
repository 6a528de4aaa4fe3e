package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Passes the click to SpMiniDelayTimeEditActivity.showStateChooser. No state is read or changed
 * here.
 */
final class SpMiniDelayTimeClickListener extends DelayedClickListener {
    final SpMiniDelayTimeEditActivity activity;

    SpMiniDelayTimeClickListener(SpMiniDelayTimeEditActivity spMiniDelayTimeEditActivity) {
        this.activity = spMiniDelayTimeEditActivity;
    }

    @Override
    public final void doOnClick(View v) {
        SpMiniDelayTimeEditActivity.showStateChooser(this.activity);
    }
}
