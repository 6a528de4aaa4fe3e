/*
 * Toggles sleep mode from the device settings screen.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MoreSetSleepModeClickListener extends DelayedClickListener {
    final M1MoreSetActivity activity;

    MoreSetSleepModeClickListener(M1MoreSetActivity moreSetActivity) {
        activity = moreSetActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // A current value of 1 requests 0; any other value, 0 included, requests 1.
        M1MoreSetActivity.setSleepMode(activity, activity.deviceInfoResult.getSleepMode() != 1 ? 1 : 0);
    }
}
