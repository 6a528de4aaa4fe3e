/*
 * Flips the first channel's power between 0 and 1 on a click and posts a refresh task for the
 * activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SmartLightPowerToggleClickListener extends DelayedClickListener {
    final SmartLightActivity activity;

    SmartLightPowerToggleClickListener(SmartLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // Only an exact 0 counts as off. Any other power value, not just 1, is switched to 0.
        if (activity.lightInfo.getPower1() == 0) {
            activity.lightInfo.setPower1(1);
            SmartLightActivity.postRefreshTask(activity);
        } else {
            activity.lightInfo.setPower1(0);
            SmartLightActivity.postRefreshTask(activity);
        }
    }
}
