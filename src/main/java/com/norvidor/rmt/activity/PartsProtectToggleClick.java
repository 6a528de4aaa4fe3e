/*
 * Moves the shown sensor's protect value by a fixed mapping on each click and redraws the switches
 * through updateSwitchState.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PartsProtectToggleClick extends DelayedClickListener {

    final S1PartsInfoActivity activity;

    PartsProtectToggleClick(S1PartsInfoActivity s1PartsInfoActivity) {
        activity = s1PartsInfoActivity;
    }

    @Override
    public final void doOnClick(View view) {
        if(activity.sensorInfo == null) {
            return;
        }
        // 3 and 2 both go to 0, 1 goes to 3, and 0 or any other value goes to 2, so starting from
        // 0 repeated clicks give 2, 0, 2.
        if(activity.sensorInfo.getProtect() == 3) {
            activity.sensorInfo.setProtect(0);
        } else
        if(activity.sensorInfo.getProtect() == 2) {
            activity.sensorInfo.setProtect(0);
        } else
        if(activity.sensorInfo.getProtect() == 1) {
            activity.sensorInfo.setProtect(3);
        } else
        {
            activity.sensorInfo.setProtect(2);
        }
        // The redraw is skipped when sensorInfo is null, because of the early return.
        activity.updateSwitchState();
    }
}
