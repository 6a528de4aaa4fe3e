/*
 * Opens a wheel dialog for picking the air conditioner mode, preselected at the current mode index
 * and labelled from modeNames. SuperAcModePickListener receives the choice.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class SuperAcModeClickListener extends DelayedClickListener {
    final SuperAcActivity activity;
    
    SuperAcModeClickListener(SuperAcActivity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        // While acSwitch is 0 the tap does nothing.
        if (activity.currentInfo.getAcSwitch() == 0) {
            // 未开机
        } else {
            WheelDialogs.showStringWheelDialog(activity, R.string.mode,
                    activity.currentInfo.getMode(), activity.modeNames,
                    new SuperAcModePickListener(this));
        }
    }
}
