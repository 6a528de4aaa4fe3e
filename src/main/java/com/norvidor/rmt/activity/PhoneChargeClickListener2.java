/*
 * Click handler that passes the click to SpMiniV2PhoneChargeEditActivity's static sendEleProtect,
 * giving it the owning activity. All sending logic lives there.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PhoneChargeClickListener2 extends DelayedClickListener {
    final SpMiniV2PhoneChargeEditActivity activity;

    PhoneChargeClickListener2(SpMiniV2PhoneChargeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        SpMiniV2PhoneChargeEditActivity.sendEleProtect(this.activity);
    }
}
