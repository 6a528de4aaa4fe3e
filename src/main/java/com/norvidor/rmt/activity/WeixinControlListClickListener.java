/*
 * Click handler for Sp2SettingActivity that opens WeixinControlListActivity through
 * startActivityWithRollAnim, using the activity kept at construction as the starting context.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WeixinControlListClickListener extends DelayedClickListener {
    final Sp2SettingActivity activity;

    WeixinControlListClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        Sp2SettingActivity.startActivityWithRollAnim(activity, WeixinControlListActivity.class);
    }
}
