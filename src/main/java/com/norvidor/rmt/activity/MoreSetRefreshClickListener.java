/*
 * Turns a tap on its control in the device settings screen into a device lock toggle on that
 * screen.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MoreSetRefreshClickListener extends DelayedClickListener {
    final M1MoreSetActivity activity;

    MoreSetRefreshClickListener(M1MoreSetActivity moreSetActivity) {
        activity = moreSetActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // Forwards to M1MoreSetActivity.toggleDeviceLock; the listener holds nothing but the
        // activity.
        M1MoreSetActivity.toggleDeviceLock(activity);
    }
}
