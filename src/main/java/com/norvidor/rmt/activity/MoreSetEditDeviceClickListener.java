/*
 * Lets the settings screen open the device editing screen. The listener only forwards the tap,
 * using the activity reference passed at construction.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MoreSetEditDeviceClickListener extends DelayedClickListener {
    final M1MoreSetActivity activity;

    MoreSetEditDeviceClickListener(M1MoreSetActivity moreSetActivity) {
        activity = moreSetActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // Opens EditDeviceActivity through M1MoreSetActivity.startActivityWithAnim.
        M1MoreSetActivity.startActivityWithAnim(activity, EditDeviceActivity.class);
    }
}
