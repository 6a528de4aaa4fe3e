/*
 * Click handler for Sp2SettingActivity that opens SpMiniV2RandomTimeEditActivity through the
 * static startActivityWithRollAnim helper, starting from the activity kept at construction.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RandomTimeClickListener extends DelayedClickListener {
    final Sp2SettingActivity activity;

    RandomTimeClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        Sp2SettingActivity.startActivityWithRollAnim(activity, SpMiniV2RandomTimeEditActivity.class);
    }
}
