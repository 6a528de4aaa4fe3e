/*
 * Opens a wheel of the wepbit array preselected at the owner's current wepbit index; the confirmed
 * position goes to WepBitChoiceListener, which stores it and redraws.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class WepBitClickListener extends DelayedClickListener {

    final PlcNetSettingActivity owner;

    WepBitClickListener(PlcNetSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void doOnClick(View view) {
        WheelDialogs.showStringWheelDialog(owner, R.string.wepbit, owner.getWepbitIndex(), owner.getResources().getStringArray(R.array.wepbit), new WepBitChoiceListener(this));
    }
}
