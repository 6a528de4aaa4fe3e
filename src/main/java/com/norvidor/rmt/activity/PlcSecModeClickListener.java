/*
 * Opens a string wheel dialog listing the sec_mode array, preselected at the activity's current
 * security-mode index; the confirmed position goes to SecModeChoiceListener, which writes it back.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class PlcSecModeClickListener extends DelayedClickListener {

    final PlcNetSettingActivity owner;

    PlcSecModeClickListener(PlcNetSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void doOnClick(View view) {
        WheelDialogs.showStringWheelDialog(owner, R.string.safe, owner.getSecmodeIndex(), owner.getResources().getStringArray(R.array.sec_mode), new SecModeChoiceListener(this));
    }
}
