/*
 * Click toggle for the protection switch. It flips the activity's protectEnabled flag and sets
 * enableButton to switch_on or switch_off to match. PhoneChargeSendCallback later stores this
 * flag.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PhoneChargeSwitchClickListener extends DelayedClickListener {
    final SpMiniV2PhoneChargeEditActivity activity;

    PhoneChargeSwitchClickListener(SpMiniV2PhoneChargeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        if (this.activity.protectEnabled) {
            this.activity.protectEnabled = false;
            this.activity.enableButton.setBackgroundResource(R.drawable.switch_off);
            return;
        }
        this.activity.protectEnabled = true;
        this.activity.enableButton.setBackgroundResource(R.drawable.switch_on);
    }
}
