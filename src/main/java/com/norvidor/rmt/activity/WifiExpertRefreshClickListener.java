/*
 * Throttled refresh button that asks the expert screen for a new scan of nearby access points
 * through startApScan.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WifiExpertRefreshClickListener extends DelayedClickListener {

    final WifiExpertConfigActivity activity;

    WifiExpertRefreshClickListener(final WifiExpertConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.startApScan();
    }
}
