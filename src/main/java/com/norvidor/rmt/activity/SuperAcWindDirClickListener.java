/*
 * Opens a wheel dialog titled super_winddirection for picking the air flow direction, preselected
 * at the current windDirection index with labels from windDirectionNames.
 * SuperAcWindDirPickListener receives the choice.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class SuperAcWindDirClickListener extends DelayedClickListener {
    final SuperAcActivity activity;
    
    SuperAcWindDirClickListener(SuperAcActivity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        // When acSwitch is 0 the click is ignored, so this dialog opens only while the unit is on.
        if (activity.currentInfo.getAcSwitch() == 0) {
            // 未开机
        } else {
            WheelDialogs.showStringWheelDialog(activity,
                    R.string.super_winddirection,
                    activity.currentInfo.getWindDirection(),
                    activity.windDirectionNames,
                    new SuperAcWindDirPickListener(this));
        }
    }
}
