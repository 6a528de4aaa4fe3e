package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Confirm button handler. All saving work is passed to saveTask on the activity.
 */
final class HonyarMs3TimeSetConfirmClick extends DelayedClickListener {
    final HonyarMs3TimeSetActivity activity;

    HonyarMs3TimeSetConfirmClick(HonyarMs3TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        HonyarMs3TimeSetActivity.saveTask(activity);
    }
}
