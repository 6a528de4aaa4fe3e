/*
 * Steps the protect value of the shown sensor on each click and refreshes the switch display.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PartsProtectCycleClick extends DelayedClickListener {

    final S1PartsInfoActivity activity;

    PartsProtectCycleClick(S1PartsInfoActivity s1PartsInfoActivity) {
        activity = s1PartsInfoActivity;
    }

    @Override
    public final void doOnClick(View view) {
        // With no sensor loaded the click does nothing.
        if(activity.sensorInfo == null) {
            return;
        }
        // 3 becomes 2, 1 becomes 0, and 0, 2 or any other value becomes 3. The added test that the
        // value is not 2 always holds once it equals 1.
        if(activity.sensorInfo.getProtect() == 3) {
            activity.sensorInfo.setProtect(2);
        } else
        if(activity.sensorInfo.getProtect() != 2 && activity.sensorInfo.getProtect() == 1) {
            activity.sensorInfo.setProtect(0);
        } else
        {
            activity.sensorInfo.setProtect(3);
        }
        activity.updateSwitchState();
    }
}
