/*
 * Receives the device's system config for the at-home screen and stores it as the activity's
 * settings before redrawing the delay view.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class SetAtHomeSystemConfigCallback
        implements SendCallback {

    final S1SetAtHomeWarningActivity activity;

    SetAtHomeSystemConfigCallback(S1SetAtHomeWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo result) {

        // A null result or a non-zero code returns without touching settings or the view, and
        // without a message.
        if (result == null) {
            return;
        }

        // A config that fails to parse keeps the previous settings, but the delay view is still redrawn.
        if (result.resultCode == 0) {
            int[] systemConfig = activity.dataParser.s1parseSystemConfig(result.data);
            if (systemConfig != null) {
                activity.settings = systemConfig;
            }
            S1SetAtHomeWarningActivity.refreshDelayView(activity);
        }
    }

}
