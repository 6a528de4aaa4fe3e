/*
 * Click handler for Sp2SettingActivity that opens SpMiniV2PhoneChargeEditActivity through the
 * static startActivityWithRollAnim helper, using the activity kept at construction as the starting
 * context.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PhoneChargeClickListener extends DelayedClickListener {
    final Sp2SettingActivity activity;

    PhoneChargeClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
    	 Sp2SettingActivity.startActivityWithRollAnim(activity, SpMiniV2PhoneChargeEditActivity.class);
    }
}
