/*
 * Toggles the unit between on and off in the activity's current state, then sends that state.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SuperAcPowerClickListener extends DelayedClickListener {
    final SuperAcActivity activity;
    
    SuperAcPowerClickListener(SuperAcActivity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        if (activity.currentInfo.getAcSwitch() == 1) {
            activity.currentInfo.setAcSwitch(0);
        } else {
            activity.currentInfo.setAcSwitch(1);
            // When switching on, if acInfo's mode table holds 6 at the current mode index, the
            // mode index is set to 3 before sending.
            if (6 == activity.acInfo.getMode()[activity.currentInfo.getMode()]) {
                activity.currentInfo.setMode(3);
            }
        }
        SuperAcActivity.sendCommand(activity);
    }
}
