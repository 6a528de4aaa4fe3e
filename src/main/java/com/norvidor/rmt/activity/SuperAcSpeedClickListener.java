/*
 * Opens a wheel dialog titled super_ac_speed for picking the fan speed, preselected at the current
 * wind index with labels from windNames. SuperAcSpeedPickListener receives the choice.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class SuperAcSpeedClickListener extends DelayedClickListener {
    final SuperAcActivity activity;
    
    SuperAcSpeedClickListener(SuperAcActivity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        // Nothing opens while acSwitch is 0.
        if (activity.currentInfo.getAcSwitch() == 0) {
            // 未开机
        } else {
            WheelDialogs.showStringWheelDialog(activity, R.string.super_ac_speed,
                    activity.currentInfo.getWind(), activity.windNames,
                    new SuperAcSpeedPickListener(this));
        }
    }
}
