/*
 * Opens a wheel dialog titled super_ac_speed for the fan speed, preselected at currentInfo's wind
 * index with labels from windNames. SuperAppAirSpeedPickListener receives the pick.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class SuperAppAirSpeedClickListener extends DelayedClickListener {
    final SuperAppAirActivity activity;
    
    SuperAppAirSpeedClickListener(SuperAppAirActivity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        // While airSwitch is 0 the tap has no effect.
        if (activity.currentInfo.getAirSwitch() == 0) {
            // 未开机
        } else {
            WheelDialogs.showStringWheelDialog(activity, R.string.super_ac_speed,
                    activity.currentInfo.getWind(), activity.windNames,
                    new SuperAppAirSpeedPickListener(this));
        }
    }
}
