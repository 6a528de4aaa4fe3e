/*
 * Toggles the enable value of the timer being edited and shows the matching switch image.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PlcWifiTimeSetEnableToggle
        extends DelayedClickListener {

    final PlcWifiTimeSetActivity activity;

    PlcWifiTimeSetEnableToggle(final PlcWifiTimeSetActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View view) {

        // Any value other than 1 becomes 1, so 0 or 2 gives 1, and only 1 gives 0.
        this.activity.missionParam.setEnable(this.activity.missionParam.getEnable() == 1 ? 0 : 1);
        if (this.activity.missionParam.getEnable() == 1) {
            this.activity.switchImage.setImageResource(R.drawable.switch_on);
        }
        else {
            this.activity.switchImage.setImageResource(R.drawable.switch_off);
        }
    }
}
