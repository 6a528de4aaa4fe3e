/*
 * Shows a wheel dialog for choosing the device mode, preselected at currentInfo's mode with labels
 * from modeNames. SuperAppAirModePickListener handles the pick.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class SuperAppAirModeClickListener extends DelayedClickListener {
    final SuperAppAirActivity activity;
    
    SuperAppAirModeClickListener(SuperAppAirActivity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        // The dialog is skipped while airSwitch is 0 or while airInfo has no mode table (null).
        if (activity.currentInfo.getAirSwitch() == 0 || activity.airInfo.getMode() == null) {
            // 未开机或无模式
        } else {
            WheelDialogs.showStringWheelDialog(activity, R.string.mode,
                    activity.currentInfo.getMode(), activity.modeNames,
                    new SuperAppAirModePickListener(this));
        }
    }
}
