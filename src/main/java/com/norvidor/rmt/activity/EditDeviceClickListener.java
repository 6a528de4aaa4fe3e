/*
 * Click handler held by Sp2SettingActivity. DelayedClickListener routes the click to doOnClick,
 * which passes the stored activity to the static startActivityWithRollAnim helper so the new
 * screen opens from it.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens EditDeviceActivity through the activity's startActivityWithRollAnim helper.
 */
final class EditDeviceClickListener extends DelayedClickListener {
    final Sp2SettingActivity activity;

    EditDeviceClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        Sp2SettingActivity.startActivityWithRollAnim(activity, EditDeviceActivity.class);
    }
}
