/*
 * Closes the crop screen on a click without setting any result, through the doOnClick hook of
 * DelayedClickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CropCancelClickListener extends DelayedClickListener {

    final CropActivity activity;

    CropCancelClickListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View paramView) {
        activity.finish();
    }
}
