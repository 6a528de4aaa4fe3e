package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Passes the click to SpMiniDelayTimeEditActivity.saveTimerTask. No state is read or changed
 * here.
 */
final class SpMiniDelayTimeSubmitListener extends DelayedClickListener {
    final SpMiniDelayTimeEditActivity activity;

    SpMiniDelayTimeSubmitListener(SpMiniDelayTimeEditActivity spMiniDelayTimeEditActivity) {
        this.activity = spMiniDelayTimeEditActivity;
    }

    @Override
    public final void doOnClick(View v) {
        SpMiniDelayTimeEditActivity.saveTimerTask(this.activity);
    }
}
