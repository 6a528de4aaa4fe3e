/*
 * Toggles the mission's enable flag between 1 and 0 and shows the switch image that matches the
 * new value.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchClickListener extends DelayedClickListener {
    final PlcMacTimeSetActivity activity;

    SwitchClickListener(PlcMacTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Any value other than 1 becomes 1, so after a tap the flag is always 0 or 1.
        activity.missionParam.setEnable(activity.missionParam.getEnable() == 1 ? 0 : 1);
        if (activity.missionParam.getEnable() == 1) {
            activity.switchImage.setImageResource(R.drawable.switch_on);
        } else {
            activity.switchImage.setImageResource(R.drawable.switch_off);
        }
    }
}
