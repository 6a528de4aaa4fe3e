/*
 * Click handler for Sp2SettingActivity. DelayedClickListener calls doOnClick, which uses the
 * activity stored at construction as the starting context and targets FirmwareUpdateActivity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the firmware update screen through the activity's startActivityWithRollAnim helper.
 */
final class FirmwareUpdateClickListener extends DelayedClickListener {
    final Sp2SettingActivity activity;

    FirmwareUpdateClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        Sp2SettingActivity.startActivityWithRollAnim(activity, FirmwareUpdateActivity.class);
    }
}
