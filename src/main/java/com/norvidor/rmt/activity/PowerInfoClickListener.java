/*
 * Click handler for Sp2SettingActivity that opens Sp2SetPowerInfoActivity through
 * startActivityWithRollAnim, with the activity stored at construction as the starting context.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PowerInfoClickListener extends DelayedClickListener {
    final Sp2SettingActivity activity;

    PowerInfoClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        Sp2SettingActivity.startActivityWithRollAnim(activity, Sp2SetPowerInfoActivity.class);
    }
}
