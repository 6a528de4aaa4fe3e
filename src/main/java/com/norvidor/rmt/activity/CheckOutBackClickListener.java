/*
 * Back button handler for CheckOutRmTempActivity that only finishes the screen; the tap arrives
 * through doOnClick of DelayedClickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CheckOutBackClickListener extends DelayedClickListener {
    final CheckOutRmTempActivity activity;

    CheckOutBackClickListener(CheckOutRmTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        this.activity.finish();
    }
}
